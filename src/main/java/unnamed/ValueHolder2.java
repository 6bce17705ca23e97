/*
 * Contract for a held value of type Z with its size, class and release.
 */
package unnamed;

public interface ValueHolder2<Z> {
    Z get();

    void release();

    int getSize();

    Class<Z> getResourceClass();
}
