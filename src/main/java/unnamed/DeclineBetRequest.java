package unnamed;

import java.util.List;

/** Body of bidding/declinebet: the order and the ids of the driver offers turned down. */
public final class DeclineBetRequest {
    @JsonName("order_id")
    private final int orderId;
    @JsonName("bet_ids")
    private final List<?> betIds;

    public DeclineBetRequest(int orderId, List<?> betIds) {
        this.orderId = orderId;
        this.betIds = betIds;
    }
}
