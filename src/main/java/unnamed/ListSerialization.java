package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;

/**
 * How a read-only collection is serialized (ImmutableCollection.writeReplace).
 */
public final class ListSerialization {
    private ListSerialization() {
    }

    /** A snapshot of the elements, read back as a read-only list of them. */
    public static final class SerializedForm implements Serializable {
        private static final long serialVersionUID = 0L;
        public final Object[] elements;

        public SerializedForm(Object[] elements) {
            this.elements = elements;
        }

        public Object readResolve() {
            return Collections.unmodifiableList(Arrays.asList(elements));
        }
    }
}
