/*
 * Single-method function interface that maps one value of type T to R.
 */
package unnamed;

public interface Transformer<T, R> {
    R apply(T value);
}
