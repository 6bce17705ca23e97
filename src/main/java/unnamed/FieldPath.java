/*
 * Holds a document field path as an unmodifiable list of segments. A path is built from a list or
 * a dotted string, joined back with dots, and ordered segment by segment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The path to a field of a document, such as "order.state", as its segments. */
public final class FieldPath implements Comparable<FieldPath> {
    public final List<String> segments;

    public FieldPath(List<String> segments) {
        // Copying before wrapping keeps later changes to the caller's list out of this path.
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    /**
     * Splits on literal dots, so "order.state" gives [order, state]. String.split drops trailing
     * empty segments, so "a." gives [a].
     */
    public static FieldPath fromDotted(String path) {
        return new FieldPath(Arrays.asList(path.split("\\.")));
    }

    public String asString() {
        return String.join(".", segments);
    }

    @Override
    public int compareTo(FieldPath other) {
        int n = Math.min(segments.size(), other.segments.size());
        for (int i = 0; i < n; i++) {
            int c = segments.get(i).compareTo(other.segments.get(i));
            if (c != 0) {
                return c;
            }
        }
        // When the shared prefix is equal, the shorter path sorts first: "order" comes before
        // "order.state".
        return Integer.compare(segments.size(), other.segments.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && segments.equals(((FieldPath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return asString();
    }
}
