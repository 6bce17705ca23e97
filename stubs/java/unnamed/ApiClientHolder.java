// Stand-in for Play services' holder of an API client in its manager: the manager, the client, the
// calls waiting for it, and its failure, which fails those calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ApiClientHolder {
    public final TaskManager owner;
    public final ServiceApi.ApiClient client;
    public final List<TaskCompletionHelper<?>> pending = new ArrayList<>();
    /** The last failure, null while none. */
    public ConnectionStatus failure;

    public ApiClientHolder(TaskManager owner, ServiceApi.ApiClient client) {
        this.owner = owner;
        this.client = client;
    }

    public void fail(ConnectionStatus status, Exception cause) {
        failure = status;
        for (TaskCompletionHelper<?> call : pending) {
            call.trySetException(new IllegalStateException(String.valueOf(status), cause));
        }
        pending.clear();
    }
}
