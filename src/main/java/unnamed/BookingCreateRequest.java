package unnamed;

/** Body of order/driver/booking/create: the order the driver takes. */
public final class BookingCreateRequest {
    @JsonName("order_id")
    private final int orderId;

    public BookingCreateRequest(int orderId) {
        this.orderId = orderId;
    }
}
