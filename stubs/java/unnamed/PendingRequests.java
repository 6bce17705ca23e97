// Stand-in for Play services' RPC client as its timeout canceller uses it: the requests waiting for
// an answer, by their ids; only what the project's copies call.
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public final class PendingRequests {
    public final Map<String, TaskCompletionSource<?>> tasks = new HashMap<>();
}
