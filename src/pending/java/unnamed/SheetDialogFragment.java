package unnamed;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Dialog fragment that shows its content in a SheetDialog themed with the fragment's theme.
 */
public class SheetDialogFragment extends BaseDialogFragment {
    @Override
    public void onDialogDismissed() {
        Dialog dialog = this.dialog;
        if (dialog instanceof SheetDialog) {
            // The flag is read but does not change how the dialog is dismissed.
            boolean hideable = ((SheetDialog) dialog).getBehavior().hideable;
        }
        // Always dismisses without state loss and not from an on-dismiss path, whatever the
        // sheet's flags.
        dismissInternal(false, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SheetDialog(requireContext(), getTheme());
    }
}
