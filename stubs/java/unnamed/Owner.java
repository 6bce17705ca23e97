// Stand-in for the base of the measurement engine's components that AppMeasurementManager sets up
// (setUp) and checks (requireInitialized): a component is enabled once it is set up. It also
// holds the measurement scion's state that the project's scion copies work on (consent
// settings applied and dispatched by sequence, flushes, the measurement setting, pending entries,
// the app's identity).
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public abstract class Owner extends ComponentDelegate {
    public boolean enabled;
    public SessionInfo session;
    public int dispatchedMode;
    public long dispatchedSequence = -1;
    public long time;
    public boolean timeSetByUser;
    public long flushTime;
    public Boolean value;
    public final List<AtomicReference<Object>> tasks = new ArrayList<>();
    public final Map<String, PendingEntry> entries = new HashMap<>();

    public Owner(AppMeasurementManager manager) {
        super(manager);
        manager.startCount += 1;
    }

    /** The component's own start, run once by setUp. */
    protected void onSetUp() {
    }

    public final void setUp() {
        if (enabled) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onSetUp();
        delegate.activeCallCount.incrementAndGet();
        enabled = true;
    }

    /** The engine's persisted settings. */
    public final PreferencesStore getPersistedConfig() {
        return delegate.getPreferences();
    }

    public final void checkInitialized() {
        if (!enabled) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** The scion's work runs on the engine's worker once it is set up. */
    public final void prepare() {
        ensureReady();
    }

    public final void prepare(Request request) {
        prepare();
        applySession(request);
    }

    public final void applySession(SessionInfo session) {
        this.session = session;
    }

    public final void updateTime(long time, boolean setByUser) {
        this.time = time;
        this.timeSetByUser = setByUser;
    }

    /** Settings dispatched with an older sequence than the last are dropped. */
    public static void dispatch(Owner owner, SessionInfo session, int mode, long sequence, boolean deferred, boolean flag) {
        if (sequence <= owner.dispatchedSequence) {
            return;
        }
        owner.session = session;
        owner.dispatchedMode = mode;
        owner.dispatchedSequence = sequence;
    }

    /** A forced flush drops the tasks that wait. */
    public final void flush(long time, boolean force) {
        flushTime = time;
        if (force) {
            tasks.clear();
        }
    }

    public final List<AtomicReference<Object>> getTasks() {
        return tasks;
    }

    /** The measurement setting; persisted, it is what PreferencesStore.getMeasurementEnabled reads. */
    public final void updateValue(Boolean value, boolean persist) {
        this.value = value;
        if (persist) {
            android.content.SharedPreferences.Editor editor = getPersistedConfig().preferences.edit();
            (value == null ? editor.remove("measurement_enabled") : editor.putBoolean("measurement_enabled", value)).apply();
        }
    }

    public final PendingEntry findEntry(String key) {
        return entries.get(key);
    }

    public final void handleMissing(ReloadRequest request, PendingEntry entry) {
        entries.remove(request.key);
    }

    public final void handleLoaded(ReloadRequest request, PendingEntry entry) {
        entry.value = request.payload.getValue();
    }

    public final IdentityState getIdentityState() {
        return new IdentityState(delegate.getConfigStore());
    }

    public final AppSession openSession() {
        return new AppSession(delegate.getConfigStore());
    }

    public final AppIdentity identity() {
        return new AppIdentity(delegate.getConfigStore());
    }
}
