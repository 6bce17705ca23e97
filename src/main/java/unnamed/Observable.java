package unnamed;

/**
 * A stream of values; other name of SubscribableSource.
 */
public interface Observable<T> extends EventStream<T> {
    /**
     * Values of all the sources, as they come; an error of any ends the whole, and it completes
     * when all have completed.
     */
    @SafeVarargs
    static <T> Observable<T> mergeArray(SubscribableSource<? extends T>... sources) {
        return new MergedSource<>(sources);
    }
}
