package unnamed;

/**
 * The isReadyToPay request: the request JSON (apiVersion, allowedPaymentMethods) that the caller
 * sets after checking it is not null.
 */
public final class ReadyToPayRequest {
    public String json;
}
