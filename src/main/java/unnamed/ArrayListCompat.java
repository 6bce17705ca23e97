/*
 * ArrayList that also implements MutableList; when bit 0 of the second int is set, capacity 8
 * replaces the first int, so the no-argument form starts at 8.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ArrayListCompat<T> extends ArrayList<T> implements List<T>, MutableList {
    public ArrayListCompat() {
        this(0, 1);
    }

    public ArrayListCompat(int i) {
        super(i);
    }

    public ArrayListCompat(int i, int i2) {
        this((i2 & 1) != 0 ? 8 : i);
    }
}
