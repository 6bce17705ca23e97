/*
 * Predicate reporting whether an object is one particular OrderDetailsFeature effect subtype.
 * Seven shared instances fix the subtype through type, so one class serves seven instanceof
 * checks.
 */
package unnamed;

public final class StateFilter extends Lambda implements Function1<Object, Boolean> {
    public static final StateFilter CLOSED = new StateFilter(0);
    public static final StateFilter ENABLED_CHANGED = new StateFilter(1);
    public static final StateFilter FAILED = new StateFilter(2);
    public static final StateFilter BOOKING_CHECKED = new StateFilter(3);
    public static final StateFilter BOOKING_REQUESTED = new StateFilter(4);
    public static final StateFilter TIME_CHANGED = new StateFilter(5);
    public static final StateFilter RESET = new StateFilter(6);
    /**
     * Chooses the subtype; invoke handles only 0 through 6, matching the seven constants.
     */
    public final int type;

    /**
     * The constructor is public, so a value outside 0 to 6 can be built and fails only when
     * invoked.
     */
    public StateFilter(int i) {
        super(1);
        this.type = i;
    }

    // Tests whether the effect is of the kind selected by type.
    @Override
    public final Boolean invoke(Object obj) {
        switch (this.type) {
            case 0:
                // instanceof is false for null, so every instance answers false for a null object.
                return Boolean.valueOf(obj instanceof OrderDetailsFeature.Effect.Closed);
            case 1:
                return Boolean.valueOf(obj instanceof OrderDetailsFeature.Effect.EnabledChanged);
            case 2:
                return Boolean.valueOf(obj instanceof OrderDetailsFeature.Effect.Failed);
            case 3:
                return Boolean.valueOf(obj instanceof OrderDetailsFeature.Effect.BookingChecked);
            case 4:
                return Boolean.valueOf(obj instanceof OrderDetailsFeature.Effect.BookingRequested);
            case 5:
                return Boolean.valueOf(obj instanceof OrderDetailsFeature.Effect.TimeChanged);
            case 6:
                return Boolean.valueOf(obj instanceof OrderDetailsFeature.Effect.Reset);
            default:
                // throw null raises a NullPointerException for any other type.
                throw null;
        }
    }
}
