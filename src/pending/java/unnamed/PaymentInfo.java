package unnamed;

/**
 * Immutable: both fields are final and set only in the constructor.
 */
final public class PaymentInfo {
    @JsonName("paymentMethod")
    final private int paymentMethod;
    @JsonName("paymentToken")
    final private String paymentToken;

    public PaymentInfo(int paymentMethod, String paymentToken) {
        this.paymentMethod = paymentMethod;
        this.paymentToken = paymentToken;
    }
}
