/*
 * A function over a FragmentManager that shows the held dialog there and returns UnitValue.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/**
 * Shows a dialog screen over the host's screens.
 */
public final class CancelTaskAction extends Lambda<UnitValue> implements Function1<FragmentManager, UnitValue> {
    public final BaseDialogFragment dialog;

    public CancelTaskAction(BaseDialogFragment dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object p1) {
        FragmentManager host = (FragmentManager) p1;
        // The dialog's class name is its fragment tag, so every dialog of one class gets the same
        // tag.
        dialog.show(host, dialog.getClass().getName());
        return UnitValue.INSTANCE;
    }
}
