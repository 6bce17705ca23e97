/*
 * Payment methods, each with a numeric code that does not follow declaration order (CASH 1 up to
 * SBERBANK 13). A static map looks up a type by its code.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Map;

public enum PaymentType {
    CASH(1),
    CARD(2),
    CONTRACT(3),
    SBERBANK(13),
    GOOGLE_PAY(6),
    APPLE_PAY(4);
    public static final Companion companion = new Companion(null);

    public static final Map<Integer, PaymentType> map;
    public final int code;

    static {
        PaymentType[] values = values();
        // Capacity comes from mapCapacity for six entries, raised to at least 16. The
        // LinkedHashMap keeps declaration order, and a repeated code would overwrite the earlier
        // entry.
        int mapCapacity = Preconditions.mapCapacity(6);
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        Map<Integer, PaymentType> byCode = new LinkedHashMap<>(mapCapacity);
        for (PaymentType paymentType : values) {
            byCode.put(Integer.valueOf(paymentType.code), paymentType);
        }
        map = byCode;
    }

    private PaymentType(int i) {
        this.code = i;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
