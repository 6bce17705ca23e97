/*
 * Adapter that exposes an AppMeasurementManager through the AppComponent3 interface. Each getter
 * forwards to a field or method of the wrapped manager. ensureReady and ensureActive forward to
 * whatever getCrashLogFactory returns at the moment of the call.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public class ComponentDelegate implements AppComponent3 {

    public final AppMeasurementManager delegate;

    public ComponentDelegate(AppMeasurementManager delegate) {
        // A null manager is rejected here, so no forwarding method needs its own null check.
        Objects.requireNonNull(delegate, "null reference");
        this.delegate = delegate;
    }

    @Override
    public Context getContext() {
        return delegate.context;
    }

    @Override
    public Clock getScheduler() {
        return delegate.clock;
    }

    @Override
    public Logger getLogger() {
        return this.delegate.getLogger();
    }

    @Override
    public Executor getCrashLogFactory(){
        return delegate.getCrashLogFactory();
    }

    public void ensureReady() {
        this.delegate.getCrashLogFactory().ensureReady();
    }

    public void ensureActive() {
        this.delegate.getCrashLogFactory().ensureActive();
    }

    public AlarmManagerHelper getAlarmManager() {
        return delegate.getAlarmManager();
    }

    public PreferencesStore getPreferences() {
        return this.delegate.getPreferences();
    }

    public PackageManagerWrapper getPackageManager() {
        return delegate.getPackageManager();
    }

    public PackageHelper getPackageHelper() {
        return delegate.getPackageHelper();
    }

    @Override
    public ApiClient getApiClient() {
        // This returns the manager's taskRunner field directly rather than calling a method on it.
        return delegate.taskRunner;
    }
}
