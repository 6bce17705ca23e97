/*
 * Vehicle kinds, each with an integer code, plus a code-to-type lookup built once when the enum
 * loads. The companion and a static fromCode expose the lookup and the set of codes.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public enum VehicleType {
    AUTO(18),
    MOTORCYCLE(19),
    AUTO_RICKSHAW(20),
    CYCLE_RICKSHAW(21);

    public static final Companion Companion = new Companion(null);
    public static final Map<Integer, VehicleType> BY_CODE;
    public final int code;

    private VehicleType(int code) {
        this.code = code;
    }

    /** Companion.fromCode as Kotlin callers name it (VehicleType.fromCode). */
    public static VehicleType fromCode(int code) {
        return Companion.fromCode(code);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Codes missing from the table map to null: fromCode(19) gives MOTORCYCLE, and
         * fromCode(22) gives null.
         */
        public final VehicleType fromCode(int code) {
            return VehicleType.BY_CODE.get(code);
        }

        public final Set<Integer> getCodes() {
            return VehicleType.BY_CODE.keySet();
        }
    }

    static {
        VehicleType[] types = values();
        // The map is sized for the four constants but never below a capacity of 16. LinkedHashMap
        // keeps declaration order, so getCodes yields 18, 19, 20, 21.
        int capacity = MapsKt.mapCapacity(4);
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map<Integer, VehicleType> map = new LinkedHashMap<>(initialCapacity);
        for (VehicleType type : types) {
            map.put(type.code, type);
        }
        BY_CODE = map;
    }
}
