package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A Firestore document as the local view keeps it, known by its key, with its top-level fields.
 */
public class Document {
    public final TaskFilter key;
    public final Map<String, DataStream> fields = new HashMap<>();

    public Document(TaskFilter key) {
        this.key = key;
    }

    /** The value at the field's path (through nested maps), or null where the document has none. */
    public DataStream getField(FieldPath path) {
        DataStream value = null;
        Map<String, DataStream> level = fields;
        for (String segment : path.segments) {
            value = level == null ? null : level.get(segment);
            if (value == null) {
                return null;
            }
            level = value.getMapValue().getFieldsMap();
        }
        return value;
    }
}
