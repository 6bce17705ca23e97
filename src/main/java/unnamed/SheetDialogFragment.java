package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Dialog fragment that shows its content in a bottom sheet (Material's BottomSheetDialog) themed with the fragment's theme.
 */
public class SheetDialogFragment extends BaseDialogFragment {
    public void onDialogDismissed() {
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            // The flag is read but does not change how the dialog is dismissed.
            boolean hideable = ((BottomSheetDialog) dialog).getBehavior().isHideable();
        }
        // Always dismisses without state loss and not from an on-dismiss path, whatever the
        // sheet's flags.
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
