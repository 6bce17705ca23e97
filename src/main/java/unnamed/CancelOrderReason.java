/*
 * Lists the reasons a client can give for cancelling an order, each pairing a numeric reason code
 * with a string resource label. A static map built from all constants looks a reason up by its
 * code id, and ProviderPair exposes the code and label as a pair.
 */
package unnamed;

import com.vtaxi.app.R;

import java.util.LinkedHashMap;
import java.util.Map;

public enum CancelOrderReason implements ProviderPair {
    LONG_WAIT(new CancelReason(501), new UiText.ResourceText(R.string.cancel_order_reason_by_client_long_wait)),
    ACCIDENTALLY_CREATED(new CancelReason(502), new UiText.ResourceText(R.string.cancel_order_reason_by_client_accidentally_created)),
    DRIVER_ASK(new CancelReason(503), new UiText.ResourceText(R.string.cancel_order_reason_by_client_driver_ask)),
    WRONG_ROUTE(new CancelReason(504), new UiText.ResourceText(R.string.cancel_order_reason_by_client_wrong_route)),
    LEFT_ON_ANOTHER_TAXI(new CancelReason(505), new UiText.ResourceText(R.string.cancel_order_reason_by_client_left_on_another_taxi));

    public static final Companion Companion = new Companion(null);
    public static final Map<Integer, CancelOrderReason> BY_CODE;
    public final CancelReason code;
    public final UiText label;

    static {
        CancelOrderReason[] values = values();
        int capacity = Preconditions.mapCapacity(5);
        // The map capacity is never below 16.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map<Integer, CancelOrderReason> linkedHashMap = new LinkedHashMap<>(initialCapacity);
        // Constants are inserted in declaration order, which the LinkedHashMap keeps, so a lookup
        // of 503 returns DRIVER_ASK; a repeated code id would let the later constant replace the
        // earlier one.
        for (CancelOrderReason cancelOrderReason : values) {
            linkedHashMap.put(cancelOrderReason.code.reasonId, cancelOrderReason);
        }
        BY_CODE = linkedHashMap;
    }

    private CancelOrderReason(CancelReason reasonCode, UiText uiText) {
        this.code = reasonCode;
        this.label = uiText;
    }

    @Override
    public CancelReason getPrimary() {
        return this.code;
    }

    @Override
    public UiText getSecondary() {
        return this.label;
    }

    /**
     * Holds no members; it exists only as the static Companion instance.
     */
    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }
}
