package unnamed;

/** Type token of the bidding/declinebet body. */
public final class DeclineBetRequestTypeToken extends ItemListBase<DeclineBetRequest> {
}
