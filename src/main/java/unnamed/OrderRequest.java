/*
 * Immutable request body whose fields are written under the snake_case keys named in their
 * JsonName annotations, with the payment details nested as a separate object. The class has no
 * getters and does no checks, so its contents are read only through those annotated fields.
 */
package unnamed;

import java.util.List;

public final class OrderRequest {
    @JsonName("project_id")
    private final int projectId;
    @JsonName("route")
    private final List<Address> route;
    @JsonName("payment")
    private final PaymentMethod payment;
    @JsonName("attributes")
    private final List<Integer> attributes;
    @JsonName("comment")
    private final String comment;
    @JsonName("bonuses")
    private final int bonuses;
    @JsonName("client_sum")
    private final int clientSum;
    /**
     * A boxed Long, so a request can carry no preorder value at all, while the int fields always
     * hold a number.
     */
    @JsonName("preorder")
    private final Long preorder;

    /**
     * Stores each argument as given; the lists are kept by reference, so later changes to the
     * caller's lists show up in this request.
     */
    public OrderRequest(final int projectId,
                        final List<Address> route,
                        final PaymentMethod payment,
                        final List<Integer> attributes,
                        final String comment,
                        final int bonuses,
                        final int clientSum,
                        final Long preorder) {
        this.projectId = projectId;
        this.route = route;
        this.payment = payment;
        this.attributes = attributes;
        this.comment = comment;
        this.bonuses = bonuses;
        this.clientSum = clientSum;
        this.preorder = preorder;
    }

    /**
     * Nested object written under the payment key, holding a numeric type and a token string.
     */
    public static final class PaymentMethod {
        @JsonName("type")
        private final int type;
        @JsonName("token")
        private final String token;

        public PaymentMethod(final int type, final String token) {
            this.type = type;
            this.token = token;
        }
    }
}
