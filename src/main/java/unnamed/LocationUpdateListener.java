/*
 * Handles the result of a multi-permission request for location. It classifies the
 * granted-permission map, starts location updates when access is granted, and otherwise picks a
 * follow-up by denial kind. The outcome is published to the manager's permission state. The
 * pending forced-request flag is cleared on every call, so a forced request affects only the next
 * result.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import ru.syrelio.utils.locationmanager.LocationManager;

public final class LocationUpdateListener<O> implements ActivityResultCallback {
    public final LocationManager locationManager;
    public final androidx.fragment.app.Fragment dispatcher;

    public LocationUpdateListener(LocationManager locationManager, androidx.fragment.app.Fragment baseFragment) {
        this.locationManager = locationManager;
        this.dispatcher = baseFragment;
    }

    @Override
    public void onActivityResult(Object result) {
        boolean granted;
        Map map = (Map) result;
        // For an empty map there is no subscription and no state update; only the flag reset at
        // the end runs.
        if (!map.isEmpty()) {
            PermissionState permissionResult = TaxiUtils.checkPermissions(this.dispatcher, map);
            if (Equality.areEqual(permissionResult, PermissionState.Granted.INSTANCE)) {
                this.locationManager.subscribeToLocation();
                granted = true;
            } else if (permissionResult instanceof PermissionState.Denied) {
                LocationManager locationManager = this.locationManager;
                PermissionState.Denied denied = (PermissionState.Denied) permissionResult;
                // Read before branching: of the denial kinds, only NotRequested depends on it, showing
                // the rationale dialog only when a forced request is pending.
                boolean forceRequested = Equality.areEqual(locationManager.pendingForceRequest, Boolean.TRUE);
                // A Blocked denial shows the rationale dialog with false. A Rationale denial asks
                // for the permissions again directly.
                if (Equality.areEqual(denied, PermissionState.Denied.Blocked.INSTANCE)) {
                    locationManager.showRationaleDialog(false);
                } else if (Equality.areEqual(denied, PermissionState.Denied.Rationale.INSTANCE)) {
                    locationManager.requestPermissions();
                } else if (Equality.areEqual(denied, PermissionState.Denied.NotRequested.INSTANCE)) {
                    if (forceRequested) {
                        locationManager.showRationaleDialog(true);
                    }
                } else {
                    // Reached only for a denial kind other than the three handled above.
                    throw new UnreachableStateException();
                }
                granted = false;
            } else {
                // Reached only for a permission state that is neither Granted nor a denial.
                throw new UnreachableStateException();
            }
            // Published as true only on Granted; every denial kind publishes false.
            this.locationManager.permissionState.setValue(granted);
        }
        // Cleared even when the map is empty, so a force flag never carries over into a later
        // callback.
        this.locationManager.pendingForceRequest = null;
    }
}
