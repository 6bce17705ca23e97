package unnamed;

/**
 * A single-result source that calls its function for each subscriber and gives the result (which
 * may be null), or the function's exception as the error. DetailsClickMapper runs a booster
 * package's check (SizeValidationError) through it.
 */
public final class ValidationSource<T> extends SingleSourceBase<T> {
    public final Function0<? extends T> function;

    public ValidationSource(Function0<? extends T> function) {
        this.function = function;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(Observer2 observer) {
        Disposable handle = Disposables.flag();
        observer.onSubscribe((Startable) handle);
        T value;
        try {
            value = (T) function.invoke();
        } catch (Throwable e) {
            if (!handle.isDisposed()) {
                ((ErrorSink) observer).onError(e);
            }
            return;
        }
        if (!handle.isDisposed()) {
            ((SuccessListener<T>) observer).onSuccess(value);
        }
    }
}
