/*
 * Dialog fragment that returns an injected dialog when one is set, and otherwise lazily builds and
 * reuses one empty AlertDialog. Cancellation is forwarded to an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.Objects;

public class AlertDialogFragment extends BaseDialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;
    public Dialog ownDialog;

    /**
     * Without an injected dialog, it calls setShowsDialog(false) and caches the fallback in
     * ownDialog, so later calls reuse it. If getContext returns null, requireNonNull throws.
     */
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            setShowsDialog(false);
            if (ownDialog == null) {
                Context context = getContext();
                Objects.requireNonNull(context, "null reference");
                ownDialog = new AlertDialog.Builder(context).create();
            }
            return ownDialog;
        }
        return dialog;
    }

    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Without a listener, cancellation is ignored.
     */
    @Override public void onCancel(DialogInterface dialog) {
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }
    }
}
