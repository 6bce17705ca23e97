package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Play services' API manager: the handler on whose thread client state changes are handled, and
 * the API clients it holds, and the connectionless lifecycle helper whose pending clients it waits
 * on.
 */
public class TaskManager {
    public static final Object lock = new Object();

    public final Handler handler;
    public ConnectionlessHelper lifecycleHelper;
    public final ArraySet2<ClientKey<?>> pendingKeys = new ArraySet2<>();
    /** The API clients by their keys. */
    public final java.util.Map<ClientKey<?>, ApiClientHolder> clients =
            new java.util.concurrent.ConcurrentHashMap<>();

    public TaskManager(Looper looper) {
        this.handler = new Handler(looper);
    }

    /** Makes the helper the current one and waits on its pending clients too. */
    public final void addLifecycleHelper(ConnectionlessHelper helper) {
        synchronized (lock) {
            if (lifecycleHelper != helper) {
                lifecycleHelper = helper;
                pendingKeys.clear();
            }
            pendingKeys.addAll(helper.pendingTasks);
        }
    }
}
