package unnamed;

/**
 * Exposes OrderType updates as a DataStream.
 */
public interface UpdateSource {
    DataStream<OrderType> getUpdates();
}
