/*
 * Lists the reasons a driver can give for cancelling an order. Each constant pairs a numeric
 * CancelReason (ids 1 to 5) with a localized text resource and exposes them as its primary and
 * secondary values. A static map built once at class load lets callers look a reason up by its
 * numeric id.
 */
package unnamed;

import com.vtaxi.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

public enum DriverCancelReason implements ProviderPair {
    LONG_DRIVE(
        new CancelReason(1),
        new UiText.ResourceText(R.string.cancel_order_reason_by_driver_long_drive)
    ),
    BREAKAGE(
        new CancelReason(2),
        new UiText.ResourceText(R.string.cancel_order_reason_by_driver_breakage)
    ),
    ACCIDENTALLY_ACCEPTED(
        new CancelReason(3),
        new UiText.ResourceText(R.string.cancel_order_reason_by_driver_accidently_accepted)
    ),
    CLIENT_ASK(
        new CancelReason(4),
        new UiText.ResourceText(R.string.cancel_order_reason_by_driver_client_ask)
    ),
    SEVERAL_TAXI(
        new CancelReason(5),
        new UiText.ResourceText(R.string.cancel_order_reason_by_driver_several_taxi)
    );

    public static final Companion Companion = new Companion(null);
    public static final Map<Integer, DriverCancelReason> reasonsByCode;
    public final CancelReason reasonCode;
    public final UiText message;

    static {
        DriverCancelReason[] reasons = values();
        // The capacity computed for five entries is raised to at least 16.
        int capacity = Preconditions.mapCapacity(5);
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map<Integer, DriverCancelReason> map = new LinkedHashMap<>(initialCapacity);
        // Constants are visited in declaration order, so the LinkedHashMap keeps ids 1 to 5 in
        // that order, and a duplicate id would overwrite the earlier entry.
        for (DriverCancelReason reason : reasons) {
            map.put(reason.reasonCode.reasonId, reason);
        }
        reasonsByCode = map;
    }

    DriverCancelReason(CancelReason reasonCode, UiText message) {
        this.reasonCode = reasonCode;
        this.message = message;
    }

    @Override
    public CancelReason getPrimary() {
        return reasonCode;
    }

    @Override
    public UiText getSecondary() {
        return message;
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {}
    }
}
