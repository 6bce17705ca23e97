package unnamed;

import android.content.DialogInterface;

/**
 * Button of the splash's dialog for Play services that can't be had on the device (code is the
 * text resource it shows): the app can't work without them, so it closes (the splash's activity
 * finishes).
 */
public final class ServicesErrorClickListener implements DialogInterface.OnClickListener {
    public final SplashFragment fragment;
    public final int code;

    public ServicesErrorClickListener(SplashFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requireActivity().finish();
    }
}
