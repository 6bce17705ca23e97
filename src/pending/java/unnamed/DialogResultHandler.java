package unnamed;
import kotlin.Unit;

import android.app.Dialog;

public final class DialogResultHandler extends Lambda implements Function1<DriverActionsDialog.DriverAction, Unit> {
    public final DriverOrderFragment fragment;

    public DialogResultHandler(DriverOrderFragment driverOrderFragment) {
        super(1);
        this.fragment = driverOrderFragment;
    }

    @Override
    public Object invoke(Object o) {
        DriverActionsDialog.DriverAction driverAction = (DriverActionsDialog.DriverAction) o;
        Unit unit = Unit.INSTANCE;
        // The dialog is dismissed and cleared before dispatch, so the fragment keeps no stale
        // reference to it.
        Dialog pendingDialog = this.fragment.pendingDialog;
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        this.fragment.pendingDialog = null;
        // Dispatch follows DriverAction declaration order. Reordering its constants reroutes the
        // events, and ordinals above 3 are ignored.
        int ordinal = driverAction.ordinal();
        if (ordinal == 0) {
            this.fragment.closeEvents.accept(unit);
        } else if (ordinal == 1) {
            this.fragment.startEvents.accept(unit);
        } else if (ordinal == 2) {
            this.fragment.detailsEvents.accept(unit);
        } else if (ordinal == 3) {
            this.fragment.noteEvents.accept(unit);
        }
        return unit;
    }
}
