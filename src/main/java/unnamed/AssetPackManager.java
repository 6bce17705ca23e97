/*
 * Starts a pack scan when the manager becomes active. The constructor keeps only storage, the
 * runner provider, the scheduler and the executor provider. setActive records whether the
 * scheduler already has a task, sets its active flag and calls update, then starts a PackScanTask
 * when needed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AssetPackManager {
    public AssetPackManager(
            PackStorage settings,
            ProviderValue<PackRunnerFactory> listenersProvider,
            PackScheduler sessionState,
            RequestFactory requests,
            ListenerRegistry listeners,
            PackStateStore stateStore,
            MainThreadNotifier mainThread,
            ProviderValue<Executor> executorProvider,
            OptionsProvider options
    ) {
        super();
        new Handler(Looper.getMainLooper());
        this.settings = settings;
        this.listenersProvider = listenersProvider;


        this.sessionState = sessionState;
        this.executorProvider = executorProvider;
    }

    public final void setActive(boolean flag) {

        // Captured before the flag changes, so the decision below uses the task state from before
        // this update.
        boolean sessionExecuting = false;
        synchronized(this.sessionState) {
            sessionExecuting = this.sessionState.task != null;
        }

        synchronized(this.sessionState) {
            this.sessionState.active = flag;
            this.sessionState.update();

        }

        // Deactivating never starts a scan, and activating starts one only when no task was
        // present beforehand.
        if (flag && !sessionExecuting) {
            executorProvider.get().execute(new PackScanTask(this));
        }
    }


    public final PackStorage settings;
    public final ProviderValue<PackRunnerFactory> listenersProvider;

    public final PackScheduler sessionState;
    public final ProviderValue<Executor> executorProvider;
    public static final TaggedLogger logger = new TaggedLogger("AssetPackManager");
}
