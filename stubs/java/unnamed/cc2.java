// Stand-in for Guava's Objects under its shrunk name, as TransportFactory calls it.
package unnamed;

import java.util.Objects;

public final class cc2 {
    private cc2() {
    }

    /** Whether the two are equal, either or both being null. */
    public static boolean L0(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
