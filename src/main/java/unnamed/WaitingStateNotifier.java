/*
 * No-argument callback that pushes Unit into the parent's actionSubject only while the parent's
 * state status is WAITING, and returns Unit either way.
 */
package unnamed;
import kotlin.Unit;

public final class WaitingStateNotifier extends Lambda implements Function0<Unit> {

    public final StatusChangeMapper owner;

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        // Status is read at call time, not at construction.
        if (TestDriverOrderViewModel.stateOf(owner.parent).status
            == TestDriverOrderViewModel.State.Status.WAITING)
        {
            owner.parent.actionSubject.accept(unit);
        }
        return unit;
    }

    public WaitingStateNotifier(StatusChangeMapper holder) {
        super(0);
        this.owner = holder;
    }
}
