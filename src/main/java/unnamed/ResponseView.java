package unnamed;

/**
 * A view that reports its actions as a stream (ResponseMapper hands them on).
 */
public interface ResponseView {
    SubscribableSource<? extends UnitValue> actions();
}
