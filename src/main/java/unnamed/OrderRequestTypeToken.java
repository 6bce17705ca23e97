package unnamed;

/** Type token of the order/create body. */
public final class OrderRequestTypeToken extends ItemListBase<OrderRequest> {
}
