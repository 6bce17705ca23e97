package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler on which a screen's model hands its results to the view (the main thread), found
 * with findDependency; the application's component answers.
 */
public interface SchedulerDependencies {
    default Scheduler getSchedulers() {
        return AndroidSchedulers.mainThread();
    }
}
