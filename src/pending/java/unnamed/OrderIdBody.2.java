package unnamed;

/**
 * Request body carrying one order id, serialised under the key order_id.
 */
public final class OrderIdBody {
    @JsonName("order_id") private final int orderId;

    public OrderIdBody(int orderId) {
        this.orderId = orderId;
    }
}
