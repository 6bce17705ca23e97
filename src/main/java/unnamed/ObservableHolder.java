package unnamed;

/**
 * Holds the stream that ResultMapper unwraps.
 */
public interface ObservableHolder {
    SubscribableSource<? extends UnitValue> getObservable();
}
