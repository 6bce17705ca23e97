// Stand-in for the Firestore engine's key-filter helper: the document keys named by an IN / NOT_IN
// filter's array of reference values.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class KeyFilterUtil {
    private KeyFilterUtil() {
    }

    public static List<TaskFilter> extractKeys(FilterOperator operator, DataStream value) {
        Preconditions.hardAssert(ValueUtil.isArray(value), "%s filter expects an ArrayValue", operator);
        List<TaskFilter> keys = new ArrayList<>();
        for (DataStream element : value.getArrayValue().getValuesList()) {
            String reference = element.getReferenceValue();
            int documents = reference.indexOf("/documents/");
            keys.add(new TaskFilter(documents < 0 ? reference : reference.substring(documents + 11)));
        }
        return keys;
    }
}
