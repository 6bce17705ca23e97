package unnamed;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

import ru.syrelio.utils.locationmanager.LocationManager;

public final class LocationUpdateListener<O> implements ActivityResultCallback {
    public final LocationManager locationManager;
    public final BaseFragment dispatcher;

    public LocationUpdateListener(LocationManager locationManager, BaseFragment baseFragment) {
        this.locationManager = locationManager;
        this.dispatcher = baseFragment;
    }

    @Override
    public void onActivityResult(Object result) {
        boolean granted;
        // An empty map leaves permissionState untouched, but the pending force flag is still
        // cleared at the end.
        Map map = (Map) result;
        if (!map.isEmpty()) {
            Country permissionResult = TaxiUtils.checkPermissions(this.dispatcher, map);
            if (Equality.areEqual(permissionResult, Country.Granted.INSTANCE)) {
                this.locationManager.subscribeToLocation();
                granted = true;
            } else if (permissionResult instanceof Country.Denied) {
                LocationManager locationManager = this.locationManager;
                Country.Denied denied = (Country.Denied) permissionResult;
                // Read before branching: of the denial kinds, only Other depends on it, showing
                // the rationale dialog only when a forced request is pending.
                boolean forceRequested = Equality.areEqual(locationManager.pendingForceRequest, Boolean.TRUE);
                // Permanent denial shows the dialog with false; Rationale asks for the permissions
                // again.
                if (Equality.areEqual(denied, Country.Denied.Permanently.INSTANCE)) {
                    locationManager.showRationaleDialog(false);
                } else if (Equality.areEqual(denied, Country.Denied.Rationale.INSTANCE)) {
                    locationManager.requestPermissions();
                } else if (Equality.areEqual(denied, Country.Denied.Other.INSTANCE)) {
                    if (forceRequested) {
                        locationManager.showRationaleDialog(true);
                    }
                } else {
                    throw new UnreachableStateException();
                }
                granted = false;
            } else {
                throw new UnreachableStateException();
            }
            this.locationManager.permissionState.setValue(granted);
        }
        // Cleared after every result, empty or not, so a forced request covers a single round
        // only.
        this.locationManager.pendingForceRequest = null;
    }
}
