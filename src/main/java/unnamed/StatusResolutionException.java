package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

public class StatusResolutionException extends StatusException3 {

    public StatusResolutionException(Status status) {
        super(status);
    }

    /**
     * Does nothing when the status has no resolution. Otherwise the PendingIntent must be non-null, and the
     * result comes back to onActivityResult with requestCode.
     */
    public void startResolution(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        Status status = this.status;
        if (status.hasResolution()) {
            PendingIntent mResolvable = status.getResolution();
            Objects.requireNonNull(mResolvable, "null reference");
            activity.startIntentSenderForResult(
                    mResolvable.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }
}
