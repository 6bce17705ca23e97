package unnamed;

import android.content.DialogInterface;

/** The cancel button of the device login's question: cancels the login. */
public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public CancelButtonListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.onCancel();
    }
}
