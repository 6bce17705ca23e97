/*
 * Callback that receives a single result value of type T.
 */
package unnamed;

public interface ResultCallback7<T> {
    void onResult(T t);
}
