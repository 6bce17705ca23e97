// Stand-in for play-services-location's settings callbacks: the service's settings result completes
// the check's task, with the response when the settings are met, else with the status's error.
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsCallbacks {
    private LocationSettingsCallbacks() {
    }

    public static final class Callback {
        public final TaskCompletionHelper<LocationSettingsResponse> completion;

        public Callback(TaskCompletionHelper<LocationSettingsResponse> completion) {
            this.completion = completion;
        }

        public void onResult(LocationSettingsResult result) {
            Status status = result.getStatus();
            if (status.isSuccess()) {
                LocationSettingsResponse response = new LocationSettingsResponse();
                response.setResult(result);
                completion.trySetResult(response);
            } else {
                completion.trySetException(status.hasResolution()
                        ? new ResolvableApiException(status) : new ApiException(status));
            }
        }
    }
}
