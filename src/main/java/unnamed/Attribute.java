package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An option of an order or a project (child seat, pets, baggage...), sent to and read from the
 * backend by its code. The vehicle options share their codes with VehicleType (MOTORCYCLE 19,
 * AUTO_RICKSHAW 20); the others are numbered from 1 in the order below.
 */
public enum Attribute {
    BABY_CHAIR(1),
    SMOKING(2),
    WITH_BAGGAGE(3),
    WITH_ANIMALS(4),
    CHECK_BSO(5),
    SIX_PLACES(6),
    MINIVAN(7),
    DELIVERY(8),
    FEMALE_DRIVER(9),
    WITH_SKIS(10),
    WITH_BICYCLE(11),
    WITH_CONDITIONING(12),
    VIP(13),
    WIFI(14),
    POST_TERMINAL(15),
    DOOR_TO_DOOR(16),
    MOTORCYCLE(19),
    AUTO_RICKSHAW(20);

    public final int code;

    /** The attributes by code; an unknown code has no entry. */
    public static final Map<Integer, Attribute> BY_CODE;

    static {
        Map<Integer, Attribute> map = new HashMap<>();
        for (Attribute attribute : values()) {
            map.put(attribute.code, attribute);
        }
        BY_CODE = Collections.unmodifiableMap(map);
    }

    Attribute(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
