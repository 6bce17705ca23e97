package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the remote calls still pending, for RemoteCallRunner.notifyListener to register with: each
 * call's task and the flag it was registered with, until the task completes.
 */
public class CallTracker {
    public final Map<TaskCompletionHelper<?>, Boolean> results = new ConcurrentHashMap<>();
}
