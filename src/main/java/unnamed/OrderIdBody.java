/*
 * JSON body carrying a single order id under the key "order_id".
 */
package unnamed;

public final class OrderIdBody {
    @JsonName("order_id")
    private final int orderId;

    public OrderIdBody(int orderId) {
        this.orderId = orderId;
    }
}
