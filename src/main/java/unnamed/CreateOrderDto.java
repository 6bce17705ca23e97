package unnamed;

import java.util.List;

/** Body of order/create: project, route points, payment, attribute ids, comment, bonuses, offered price, preorder time. */
public final class CreateOrderDto {
    @JsonName("project_id")
    private final int projectId;
    @JsonName("route")
    private final List<?> route;
    @JsonName("payment")
    private final Payment payment;
    @JsonName("attributes")
    private final List<Integer> attributes;
    @JsonName("comment")
    private final String comment;
    @JsonName("bonuses")
    private final int bonuses;
    @JsonName("client_sum")
    private final int clientSum;
    @JsonName("preorder")
    private final Long preorder;

    public CreateOrderDto(int projectId, List<?> route, Payment payment, List<Integer> attributes, String comment,
                          int bonuses, int clientSum, Long preorder) {
        this.projectId = projectId;
        this.route = route;
        this.payment = payment;
        this.attributes = attributes;
        this.comment = comment;
        this.bonuses = bonuses;
        this.clientSum = clientSum;
        this.preorder = preorder;
    }

    /** The payment type code and, for a card, its token. */
    public static final class Payment {
        @JsonName("type")
        private final int type;
        @JsonName("token")
        private final String token;

        public Payment(int type, String token) {
            this.type = type;
            this.token = token;
        }
    }
}
