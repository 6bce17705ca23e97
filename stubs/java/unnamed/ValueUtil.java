// Stand-in for the Firestore engine's value helpers; only what the project's filters call.
package unnamed;

public final class ValueUtil {
    private ValueUtil() {
    }

    public static boolean isArray(DataStream value) {
        return value != null && value.hasArrayValue();
    }

    /** Whether the array holds a value equal to the given one. */
    public static boolean contains(ArrayValue haystack, DataStream needle) {
        for (DataStream element : haystack.getValuesList()) {
            if (element.equals(needle)) {
                return true;
            }
        }
        return false;
    }
}
