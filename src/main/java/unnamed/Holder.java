/*
 * Mutable single-value box whose public value may be replaced or null.
 */
package unnamed;

public class Holder<T> {
    public T value;

    public Holder(T t) {
        this.value = t;
    }
}
