/*
 * Takes values one at a time through accept, and can be cleared.
 */
package unnamed;

public interface Consumer<T> {
    void accept(T val);

    void clear();
}
