// Stand-in for the measurement engine's start (AppMeasurementManager's InitTask), run on its
// worker: it sets up the app identifiers, the remote config and the alarms, then marks the hub
// initialized.
package unnamed;

public final class MeasurementStartTask implements Runnable {
    public final AppMeasurementManager manager;
    public final ConfigSnapshot snapshot;

    public MeasurementStartTask(AppMeasurementManager manager, ConfigSnapshot snapshot) {
        this.manager = manager;
        this.snapshot = snapshot;
    }

    @Override
    public void run() {
        manager.getCrashLogFactory().checkOnWorkerThread();
        ConfigStore configStore = new ConfigStore(manager);
        configStore.setUp();
        manager.configStore = configStore;
        RemoteConfig remoteConfig = new RemoteConfig(manager);
        remoteConfig.setUp();
        manager.remoteConfig = remoteConfig;
        AlarmManagerHelper alarms = new AlarmManagerHelper(manager);
        alarms.initialize();
        manager.alarmManager = alarms;
        manager.initialized = true;
        manager.getLogger().info.log("App measurement initialized, version", snapshot.appVersion);
    }
}
