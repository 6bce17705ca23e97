/*
 * Reports connection and sign-in failures for one client, which is looked up in the TaskManager by
 * its ClientKey. A connection failure does not run here: it is posted to the manager's handler as
 * a task. A sign-in failure checks it is on the owner's handler thread. It then logs a message
 * through the client and fails the holder with the status.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ClientConnectionHelper implements BaseServiceClient.ConnectionCallbacks, ConnectionFailureHandler {
    public IAccountAccessor accountAccessor;
    public final ServiceApi.ApiClient apiClient;
    public Set<Scope> scopes;
    public final ClientKey<?> key;
    public boolean inProgress;
    public final TaskManager taskManager;

    public ClientConnectionHelper(TaskManager taskManager, ServiceApi.ApiClient apiClient, ClientKey<?> clientKey) {
        this.taskManager = taskManager;
        this.accountAccessor = null;
        this.scopes = null;
        this.inProgress = false;
        this.apiClient = apiClient;
        this.key = clientKey;
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus connectionStatus) {
        // Posting defers the failure handling to the handler's thread and returns at once.
        this.taskManager.handler.post(new ConnectionFailedTask(this, connectionStatus));
    }

    public final void onSignInFailed(ConnectionStatus connectionStatus) {
        ApiClientHolder clientHolder = this.taskManager.clients.get(this.key);
        // A key with no registered holder makes this a no-op.
        if (clientHolder != null) {
            ThreadChecks.checkMainThread(clientHolder.owner.handler);
            ServiceApi.ApiClient client = clientHolder.client;
            String name = client.getClass().getName();
            String err = String.valueOf(connectionStatus);
            // 25 is the combined length of "onSignInFailed for " (19) and " with " (6), so the
            // builder is sized exactly.
            int i = 25;
            int length = name.length();
            int length2 = err.length();
            StringBuilder sb = new StringBuilder(i + length + length2);
            sb.append("onSignInFailed for ");
            sb.append(name);
            sb.append(" with ");
            sb.append(err);
            client.log(sb.toString());
            // The second argument is passed as null.
            clientHolder.fail(connectionStatus, null);
        }
    }
}
