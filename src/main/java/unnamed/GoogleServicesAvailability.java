/*
 * Checks Google Play services once, in the constructor, and keeps the outcome as a
 * ServicesAvailability. The outcome is Ok on success, Dialog carrying the code when the user can
 * resolve the error, and otherwise Unavailable with a description string resource. The other
 * methods take an error code and build dialog texts or a resolution intent from it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.vtaxi.app.R;

public final class GoogleServicesAvailability implements AvailabilityProvider {
    public final ServicesAvailability availability;
    public final Context context;

    public GoogleServicesAvailability(Context context) {
        ServicesAvailability availabilityStatus;
        this.context = context;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int playServicesCode = apiAvailability.isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Code 0 is the library's success result; every other code is some kind of error.
        if (playServicesCode == 0) {
            availabilityStatus = ServicesAvailability.Ok.INSTANCE;
        } else if (apiAvailability.isUserResolvableError(playServicesCode)) {
            // The code is kept so that getErrorDialogInfo and getErrorResolutionIntent can later
            // be called with it.
            availabilityStatus = new ServicesAvailability.Dialog(playServicesCode);
        } else {
            availabilityStatus = new ServicesAvailability.Unavailable(R.string.splash_dialog_google_services_unavailable_description);
        }
        this.availability = availabilityStatus;
    }

    @Override
    public ServicesAvailability getAvailability() {
        return this.availability;
    }

    @Override
    public ErrorDialogInfo getErrorDialogInfo(int errorCode) {
        return new ErrorDialogInfo(ErrorDialogText.title(this.context), ErrorDialogText.message(this.context, errorCode), ErrorDialogText.buttonLabel(this.context, errorCode));
    }

    @Override
    public Intent getErrorResolutionIntent(int errorCode) {
        // The null argument is the library call's optional tracking id.
        return GoogleApiAvailability.getInstance().getErrorResolutionIntent(this.context, errorCode, null);
    }
}
