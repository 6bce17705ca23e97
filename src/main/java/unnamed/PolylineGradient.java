/*
 * Gradient colours with their stop positions, kept in two parallel arrays of equal length. The
 * list constructor sizes both arrays from the colour list, so a positions list shorter than the
 * colour list throws IndexOutOfBoundsException. The fixed forms use stops 0 and 1 for two colours,
 * and 0, 0.5 and 1 for three.
 */
package unnamed;

import java.util.List;

public final class PolylineGradient {
    public final float[] positions;
    public final int[] colors;

    public PolylineGradient(final List<Integer> list, final List<Float> list2) {
        final int size = list.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; ++i) {
            // A null element in either list throws NullPointerException on unboxing.
            this.colors[i] = list.get(i).intValue();
            this.positions[i] = list2.get(i).floatValue();
        }
    }

    public PolylineGradient(final int n, final int n2) {
        this.colors = new int[] { n, n2 };
        this.positions = new float[] { 0.0f, 1.0f };
    }

    public PolylineGradient(final int n, final int n2, final int n3) {
        this.colors = new int[] { n, n2, n3 };
        this.positions = new float[] { 0.0f, 0.5f, 1.0f };
    }
}
