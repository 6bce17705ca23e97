package unnamed;

/**
 * Other name of Observables.
 */
public class StreamOps extends Observables {
    protected StreamOps() {
    }

    /** The values of source; an error ends it with value instead. */
    public static <T> Observable<T> defaultIfError(SubscribableSource<? extends T> source, final T value) {
        return onErrorReturn(source, error -> value);
    }
}
