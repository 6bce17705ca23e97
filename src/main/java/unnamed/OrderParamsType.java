package unnamed;

/** Type token of the minimal-price request's body (PriceRequestBuilder's POST order/price/minimal). */
public final class OrderParamsType extends ItemListBase<OrderParams> {
}
