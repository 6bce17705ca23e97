/*
 * Generic supplier of a single value, read through getValue.
 */
package unnamed;

public interface ValueProvider2<V> {
    V getValue();
}
