package unnamed;

/** The balance or card does not cover the operation (HTTP 402). */
public final class PaymentRequiredException extends RuntimeException {
    public PaymentRequiredException() {
        super("payment required");
    }
}
