package unnamed;

import android.content.Context;
import android.os.Build;

public final class StrategyProvider implements Provider2 {

    public final Provider2<Context> contextProvider;
    public final Provider2<AppConfig> configProvider;
    public final Provider2<Session4> preferencesProvider;
    public final Provider2<Clock> clockProvider;

    public StrategyProvider(
            Provider2<Context> contextProvider,
            Provider2<AppConfig> configProvider,
            Provider2<Session4> preferencesProvider,
            Provider2<Clock> clockProvider
    ) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public Object get() {

        // A new strategy is built on every call. All four providers are read even though the clock
        // goes only to the alarm path.
        Context context = contextProvider.get();
        AppConfig appConfig = configProvider.get();
        Session4 preferences = preferencesProvider.get();
        Clock clock = clockProvider.get();

        // JobScheduler exists from API 21 (Lollipop), so older devices fall back to the
        // alarm-based strategy.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new JobSchedulerStrategy(context, appConfig, preferences)
                : new AlarmStrategy(context, appConfig, clock, preferences);
    }
}
