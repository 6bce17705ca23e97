/*
 * Turns a Play services ConnectionResult code into localized strings: getErrorString gives the
 * explanation with the app's label filled in, and getErrorMessage gives the label for the button
 * that resolves the problem.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

/** Play services' texts for a map that can't be shown: what is wrong, and the button that mends it. */
public final class GoogleApiErrors {
    private GoogleApiErrors() {
    }

    public static String getErrorString(Context context, int errorCode) {
        // Missing, update-required and disabled each get their own text; any other code, success
        // included, falls through to the unknown-issue text.
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_install_text, appName(context));
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_update_text, appName(context));
            case ConnectionResult.SERVICE_DISABLED:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_enable_text, appName(context));
            default:
                // This text comes from the common library's resources, while the three specific
                // texts come from the base library.
                return context.getString(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue, appName(context));
        }
    }

    public static String getErrorMessage(Context context, int errorCode) {
        // Only missing and disabled have their own button; every other code, update-required
        // included, gets the update button label.
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_install_button);
            case ConnectionResult.SERVICE_DISABLED:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_enable_button);
            default:
                return context.getString(com.google.android.gms.base.R.string.common_google_play_services_update_button);
        }
    }

    /**
     * The label is the application's manifest label as loaded through the package manager, used as
     * each text's placeholder argument.
     */
    private static CharSequence appName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }
}
