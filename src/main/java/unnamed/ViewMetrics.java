/*
 * Plain mutable holder for a view's enabled and visible flags, size, position, edges and a
 * dimensions array.
 */
package unnamed;

public class ViewMetrics {
    public boolean enabled;
    public int height;
    public boolean visible;
    public int width;
    public int x;
    public int y;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int[] dimensions;
}
