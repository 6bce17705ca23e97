/*
 * Builds the title, message and button label of the Play services dialog from string resources;
 * the title is the same for every code, while the message and the label each switch on the code.
 */
package unnamed;

import android.content.Context;

import com.vtaxi.app.R;

/**
 * Texts of the dialog for a resolvable Play services problem, by Play services' error code
 * (1 missing, 2 update required, 3 disabled), from the Play services base library's strings.
 */
public final class ErrorDialogText {
    private ErrorDialogText() {
    }

    public static String title(Context context) {
        return context.getString(R.string.splash_dialog_google_services_title);
    }

    public static String message(Context context, int errorCode) {
        // The app's visible label fills the name slot of the library texts; it is read even when
        // the default text ignores it.
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        switch (errorCode) {
            case 1:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_install_text, appName);
            case 2:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_update_text, appName);
            case 3:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_enable_text, appName);
            // Any other code, such as 9, gets the app's own unavailable description.
            default:
                return context.getString(R.string.splash_dialog_google_services_unavailable_description);
        }
    }

    public static String buttonLabel(Context context, int errorCode) {
        switch (errorCode) {
            case 1:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_install_button);
            case 3:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_enable_button);
            // Code 2 and every unknown code share the update button, so code 9 gets the generic
            // message with the update label.
            default:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_update_button);
        }
    }
}
