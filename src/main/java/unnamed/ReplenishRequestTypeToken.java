package unnamed;

/** Type token of the card replenish body. */
public final class ReplenishRequestTypeToken extends ItemListBase<VendorRequest> {
}
