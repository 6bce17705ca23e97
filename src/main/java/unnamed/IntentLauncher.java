package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Starts intents from its context through its activity starter (IntentDispatchTask runs it).
 */
public final class IntentLauncher {
    public final Context context;
    public final ActivityStarter activityStarter;

    public IntentLauncher(Context context, ActivityStarter activityStarter) {
        this.context = context;
        this.activityStarter = activityStarter;
    }

    public interface ActivityStarter {
        void start(Context context, Intent intent);
    }
}
