/*
 * Handles a dialog button click for a SplashFragment and picks its action by kind. Kind 0 asks the
 * fragment's availability provider for an error-resolution intent for the payload and launches it
 * through the fragment's result launcher. Kind 1 finishes the host activity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // Selects which click action this handler performs.
    public final int kind;
    public final Object host;
    public final Object extra;
    /**
     * Error code that kind 0 passes to getErrorResolutionIntent.
     */
    public final int payload;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.kind) {
            case 0:
                AvailabilityProvider dialogMessages = ((SplashFragment) this.host).dialogMessages;
                // If there is no provider, or it returns no intent, the click does nothing.
                Intent intentFor = dialogMessages != null ? dialogMessages.getErrorResolutionIntent(this.payload) : null;
                if (intentFor != null) {
                    try {
                        ((SplashFragment) this.host).resultLauncher.launch(intentFor, null);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Analytics.report(new SmsError(e));
                        return;
                    }
                }
                return;
            case 1:
                ((SplashFragment) this.host).requireActivity().finish();
                return;
            default:
                // Any kind other than 0 or 1 ends in a NullPointerException.
                throw null;
        }
    }

    public DialogClickHandler(int kind, int payload, Object host, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.host = host;
        this.extra = extra;
    }
}
