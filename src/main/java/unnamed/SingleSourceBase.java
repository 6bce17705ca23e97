package unnamed;

/**
 * Base of the single-result sources: subscribe hands the observer its handle, then one value or
 * an error.
 */
public abstract class SingleSourceBase<T> implements SingleValue<T> {
    @Override
    public abstract void subscribe(Observer2 observer);
}
