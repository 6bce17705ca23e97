package unnamed;

/**
 * Immutable: both fields are final and set only in the constructor.
 */
final public class PaymentInfo {
    @JsonField("paymentMethod")
    final private int paymentMethod;
    @JsonField("paymentToken")
    final private String paymentToken;

    public PaymentInfo(int paymentMethod, String paymentToken) {
        this.paymentMethod = paymentMethod;
        this.paymentToken = paymentToken;
    }
}
