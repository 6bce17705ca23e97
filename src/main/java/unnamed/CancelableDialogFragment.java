/*
 * Dialog fragment that shows a dialog set from outside through the public dialog field and passes
 * cancellation on to an optional listener. When no dialog was set, onCreateDialog turns off dialog
 * showing and returns a blank AlertDialog that is built once and kept in fallbackDialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Objects;

public class CancelableDialogFragment extends DialogFragment {

    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog fallbackDialog;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // A null listener makes cancellation a no-op.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            setShowsDialog(false);
            if (fallbackDialog == null) {
                // getActivity is null while the fragment is detached, and requireNonNull then
                // throws a NullPointerException with the message "null reference".
                Activity context = getActivity();
                Objects.requireNonNull(context, "null reference");
                fallbackDialog = new AlertDialog.Builder(context).create();
            }
            return fallbackDialog;
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
