/*
 * Builds a datatransport scheduler on each get() call, fetching the context, EventStore,
 * SchedulerConfig and Clock from their providers every time. On API 21 and later it returns a
 * JobInfoScheduler; on older releases an AlarmManagerScheduler, which also takes the clock. Each
 * call yields a new scheduler instance.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

public final class StrategyProvider implements Provider2 {

    public final Provider2<Context> contextProvider;
    public final Provider2<EventStore> configProvider;
    public final Provider2<SchedulerConfig> preferencesProvider;
    public final Provider2<Clock> clockProvider;

    public StrategyProvider(
            Provider2<Context> contextProvider,
            Provider2<EventStore> configProvider,
            Provider2<SchedulerConfig> preferencesProvider,
            Provider2<Clock> clockProvider
    ) {
        // The providers are stored unresolved; nothing is fetched until get().
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {

        Context context = contextProvider.get();
        EventStore appConfig = configProvider.get();
        SchedulerConfig preferences = preferencesProvider.get();
        Clock clock = clockProvider.get();

        // LOLLIPOP is API 21, the level where Android's JobScheduler first appeared; earlier
        // devices use AlarmManager instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new JobInfoScheduler(context, appConfig, preferences)
                : new AlarmManagerScheduler(context, appConfig, clock, preferences);
    }
}
