/*
 * Holds one fixed int size; the second constructor argument is not kept.
 */
package unnamed;

public class SizeHolder {
    public final int size;
    
    public SizeHolder(int size2, int i) { super();
        size = size2;
    }
}
