// Stand-in for the measurement engine's activity-lifecycle callback: it tells its tracker which
// activity is resumed.
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the resumed activity's class name in the tracker and clears it when that same activity
 * pauses; the marker and other lifecycle events are ignored.
 */
public final class LifecycleCallback implements Application.ActivityLifecycleCallbacks {
    public final LifecycleTracker tracker;

    public LifecycleCallback(LifecycleTracker tracker, AccessMarker marker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        tracker.currentScreen = activity.getClass().getName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass().getName().equals(tracker.currentScreen)) {
            tracker.currentScreen = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
