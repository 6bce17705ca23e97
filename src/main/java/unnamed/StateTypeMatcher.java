/*
 * Provides shared predicates, one per DriverOrderFeature.Effect subtype, that test whether an
 * object is that subtype. The kind set at construction picks the instanceof check in invoke, which
 * returns a Boolean. This lets the constants be passed wherever a one-argument function is
 * expected.
 */
package unnamed;

public final class StateTypeMatcher extends Lambda implements Function1<Object, Boolean> {
    public final int kind;

    public static final StateTypeMatcher IS_CALL_FAILED = new StateTypeMatcher(0);
    public static final StateTypeMatcher IS_CHAT_REQUESTED = new StateTypeMatcher(1);
    public static final StateTypeMatcher IS_CALLING = new StateTypeMatcher(2);
    public static final StateTypeMatcher IS_COMPLETION_REQUESTED = new StateTypeMatcher(3);
    public static final StateTypeMatcher IS_UNKNOWN = new StateTypeMatcher(4);


    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(obj instanceof DriverOrderFeature.Effect.CallFailed);
            case 1:
                return Boolean.valueOf(obj instanceof DriverOrderFeature.Effect.ChatRequested);
            case 2:
                return Boolean.valueOf(obj instanceof DriverOrderFeature.Effect.Calling);
            case 3:
                return Boolean.valueOf(obj instanceof DriverOrderFeature.Effect.CompletionRequested);
            case 4:
                return Boolean.valueOf(obj instanceof DriverOrderFeature.Effect.Unknown);
            default:
                // A kind outside 0 to 4 can come only from the public constructor, and it ends in
                // a NullPointerException.
                throw null;
        }
    }

    public StateTypeMatcher(int kind) {
        super(1);
        this.kind = kind;
    }
}
