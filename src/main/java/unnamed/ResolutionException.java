/*
 * Checked exception that carries a pending intent for resolving a problem and a handler that takes
 * an activity and an integer.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;

public class ResolutionException extends Exception {
    
    public final Function2<Activity, Integer, UnitValue> resolutionHandler;
    public final PendingIntent pendingResolution;
    
    public ResolutionException(PendingIntent pendingResolution2, Function2<? super Activity, ? super Integer, UnitValue> resolutionHandler2) { super();
        pendingResolution = pendingResolution2;
        // The cast narrows the wildcard function type so it can be stored. It is unchecked and
        // adds no check at runtime.
        resolutionHandler = (Function2<Activity, Integer, UnitValue>) resolutionHandler2;
    }
}
