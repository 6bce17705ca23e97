/*
 * Deferred task, queued by ForwardingCallback.onError, that passes a stored Throwable to that
 * callback's continuation when invoked.
 */
package unnamed;

public final class CancelAction extends Lambda implements Function0<UnitValue> {
    public final int kind;
    public final Object ref;
    public final Object value;

    @Override
    public final Object invoke() {
        UnitValue result = UnitValue.INSTANCE;

        switch (kind) {
            case 0:
            // Kinds 0 and 1 behave the same; ForwardingCallback uses 0 for its delayed error path
            // and 1 for its immediate one.
            case 1:
                ((ForwardingCallback)ref).continuation.onError((Throwable) value);
                return result;
            default:
                throw null;
        }
    }

    public CancelAction(int kind, Object ref, Object value) {
        super(0);
        this.kind = kind;
        this.ref = ref;
        this.value = value;
    }
}
