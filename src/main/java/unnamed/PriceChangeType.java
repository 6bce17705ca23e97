package unnamed;

/** Type token of the order/price/change body. */
public final class PriceChangeType extends ItemListBase<PriceRequest> {
}
