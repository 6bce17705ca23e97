package unnamed;

/** Body of order/client/cancel: the order, the chosen cancel reason and the client's words. */
public final class CancelRequestDto {
    @JsonName("order_id")
    private final int orderId;
    @JsonName("reason_id")
    private final int reasonId;
    @JsonName("comment")
    private final String comment;

    public CancelRequestDto(int orderId, int reasonId, String comment) {
        this.orderId = orderId;
        this.reasonId = reasonId;
        this.comment = comment;
    }
}
