package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the splash's dialogs, which can't be cancelled: the back key closes the app
 * (finishes the splash's activity) instead of leaving the splash without an answer.
 */
public final class SplashKeyListener implements DialogInterface.OnKeyListener {
    public final SplashFragment fragment;

    public SplashKeyListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && fragment.getActivity() != null) {
            fragment.requireActivity().finish();
        }
        return true;
    }
}
