package unnamed;

/**
 * Exposes a stream of PaymentOption updates through a ResultCallback7.
 */
public interface UpdateSource2 {
    ResultCallback7<PaymentOption> getUpdates();
}
