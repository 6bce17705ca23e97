/*
 * Zero-argument callback that emits the unit value into one of the two relays of the
 * IssuesFragment it was built with, chosen by kind.
 */
package unnamed;

public final class ClickAction extends Lambda implements Function0<UnitValue> {
    public final int kind;
    public final Object owner;

    public ClickAction(int i, Object objs) {
        super(0);
        kind = i;
        // The owner must be an IssuesFragment, because invoke casts it. Any other object fails
        // with ClassCastException only when the action runs.
        owner = objs;
    }

    // Kind 0 requests a retry, kind 1 a page refresh.
    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;

        switch (this.kind) {
            case 0:
                ((IssuesFragment) owner).retryRelay.emit(unit);
                return unit;

            case 1:
                ((IssuesFragment) owner).refreshRelay.emit(unit);
                return unit;

        }

        // Kinds other than 0 and 1 reach this line, and throw null raises a NullPointerException.
        throw null;
    }
}
