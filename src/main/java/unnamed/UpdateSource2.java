package unnamed;

/**
 * Exposes a stream of DeliveryInfo updates through a ResultCallback7.
 */
public interface UpdateSource2 {
    ResultCallback7<DeliveryInfo> getUpdates();
}
