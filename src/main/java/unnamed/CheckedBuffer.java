/*
 * Base byte reader that adds a bounds check and a close that does nothing.
 */
package unnamed;

public abstract class CheckedBuffer implements ByteReader {
    
    public CheckedBuffer() { super();}
    
    /**
     * Throws IndexOutOfBoundsException when fewer than n bytes are available; n equal to
     * available() passes.
     */
    public final void ensureAvailable(int n) {
        if (available() < n) {
            throw new IndexOutOfBoundsException();
        }
    }
    
    @java.lang.Override 
    public void close() {
    
    }
}
