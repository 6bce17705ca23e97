/*
 * Handles the choice made in the driver actions dialog: it dismisses and clears the fragment's
 * pending dialog, then emits Unit on the event relay that matches the chosen action.
 */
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
        Dialog pendingDialog = this.fragment.getPendingDialog();
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        // The field is cleared even when no dialog was pending, so the fragment never keeps a
        // dismissed dialog.
        this.fragment.setPendingDialog(null);
        int ordinal = driverAction.ordinal();
        // Ordinals 0 to 3 map to close, start, details and note events in that order; any other
        // ordinal only closes the dialog and emits nothing.
        if (ordinal == 0) {
            this.fragment.getCloseEvents().accept(unit);
        } else if (ordinal == 1) {
            this.fragment.getStartEvents().accept(unit);
        } else if (ordinal == 2) {
            this.fragment.getDetailsEvents().accept(unit);
        } else if (ordinal == 3) {
            this.fragment.getNoteEvents().accept(unit);
        }
        return unit;
    }
}
