// Stand-in for Firestore's ArrayValue message (the Firestore engine's protobuf): a list of values;
// only what the project's copies call.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ArrayValue {
    public static final ArrayValue EMPTY = new ArrayValue(Collections.emptyList());

    private final List<DataStream> values;

    public ArrayValue(List<DataStream> values) {
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    public List<DataStream> getValuesList() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ArrayValue && values.equals(((ArrayValue) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
