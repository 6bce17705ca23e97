/*
 * Activity result callback whose behavior depends on a mode number fixed at construction. The
 * result itself is not read, and target is cast to a LocationManager.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ru.syrelio.utils.locationmanager.LocationManager;

public final class LocationManagerCallback<O> implements ActivityResultCallback {
    public final int mode;
    public final Object target;
    
    public LocationManagerCallback(int mode, Object target) { super();
        this.mode = mode;
        this.target = target;
    }
    
    @java.lang.Override 
    public final void onActivityResult(Object p0) {
        int mode = this.mode;
        // Mode 0 asks for the current location. Mode 1 subscribes to location updates only when
        // the permission check passes. Any other mode throws a NullPointerException through throw
        // null.
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            ActivityResult it = (ActivityResult) p0;
            if (((LocationManager) target).checkPermissions()) {
                ((LocationManager) target).subscribeToLocation();
            }
            return;
        }
        ActivityResult it = (ActivityResult) p0;
        ((LocationManager) target).getMyLocation();
    }
}
