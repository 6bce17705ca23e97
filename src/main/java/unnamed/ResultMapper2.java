package unnamed;

/**
 * Marker interface with an input and a result type parameter and no methods.
 */
public interface ResultMapper2<TInput, TResult> {
}
