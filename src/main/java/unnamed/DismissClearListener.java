/*
 * Clears the fragment's paid-stop dialog on dismissal by passing null to its setPaidStopDialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClearListener implements DialogInterface.OnDismissListener {
    public final DriverOrderFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.setPaidStopDialog(null);
    }

    public DismissClearListener(DriverOrderFragment fragment) {
        this.fragment = fragment;
    }
}
