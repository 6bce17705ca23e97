package unnamed;

import java.util.List;

public final class OrderMessages {

    /**
     * SerializedName maps these fields to snake_case JSON keys.
     */
    @JsonName("order_id")
    private final int orderId;

    @JsonName("message_ids")
    private final List<Integer> messageIds;

    public OrderMessages(int orderId, List<Integer> messageIds) {
        this.orderId = orderId;
        this.messageIds = messageIds;
    }
}
