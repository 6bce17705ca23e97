package unnamed;

/** Body of order/price/change: the order and its new price. */
public final class PriceRequest {
    @JsonName("order_id")
    private final int orderId;
    @JsonName("price")
    private final int price;

    public PriceRequest(int orderId, int price) {
        this.orderId = orderId;
        this.price = price;
    }
}
