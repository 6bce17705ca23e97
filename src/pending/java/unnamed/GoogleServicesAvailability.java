package unnamed;

import android.content.Context;
import android.content.Intent;

import com.vtaxi.app.R;

public final class GoogleServicesAvailability implements AvailabilityProvider {
    public final AvailabilityStatus availability;
    public final Context context;

    /**
     * Availability is checked once here and cached. Later changes to Play services are not seen by
     * getAvailability.
     */
    public GoogleServicesAvailability(Context context) {
        AvailabilityStatus availabilityStatus;
        this.context = context;
        Object lock = GoogleApiAvailability.lock;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.instance;
        int playServicesCode = apiAvailability.isGooglePlayServicesAvailable(context, PlayServicesConstants.MIN_APK_VERSION);
        // 0 means available. User-resolvable failures keep their code so a dialog and a resolution
        // intent can be built from it. Any other code maps to a fixed message.
        if (playServicesCode == 0) {
            availabilityStatus = AvailabilityStatus.Available.INSTANCE;
        } else if (apiAvailability.isUserResolvableError(playServicesCode)) {
            availabilityStatus = new AvailabilityStatus.ErrorCode(playServicesCode);
        } else {
            availabilityStatus = new AvailabilityStatus.ErrorResource(R.string.splash_dialog_google_services_unavailable_description);
        }
        this.availability = availabilityStatus;
    }

    @Override
    public AvailabilityStatus getAvailability() {
        return this.availability;
    }

    @Override
    public ErrorDialogInfo getErrorDialogInfo(int errorCode) {
        return new ErrorDialogInfo(ErrorDialogText.title(this.context), ErrorDialogText.message(this.context, errorCode), ErrorDialogText.buttonLabel(this.context, errorCode));
    }

    @Override
    public Intent getErrorResolutionIntent(int errorCode) {
        Object lock = GoogleApiAvailability.lock;
        return GoogleApiAvailability.instance.getErrorResolutionIntent(this.context, errorCode, null);
    }
}
