package unnamed;

/**
 * Exposes OrderType updates as an Rx subject.
 */
public interface UpdateSource {
    io.reactivex.subjects.Subject<OrderType> getUpdates();
}
