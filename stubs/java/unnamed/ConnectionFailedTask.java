// Stand-in for Play services' handling of a client's binding report on the manager's thread: bound,
// the client asks for its service with the helper's account and scopes; else the client's holder
// fails.
package unnamed;

public final class ConnectionFailedTask implements Runnable {
    public final ClientConnectionHelper helper;
    public final ConnectionStatus status;

    public ConnectionFailedTask(ClientConnectionHelper helper, ConnectionStatus status) {
        this.helper = helper;
        this.status = status;
    }

    @Override
    public void run() {
        ApiClientHolder holder = helper.taskManager.clients.get(helper.key);
        if (holder == null) {
            return;
        }
        if (status.isSuccess()) {
            helper.inProgress = true;
            helper.apiClient.getRemoteService(helper.accountAccessor, helper.scopes);
        } else {
            holder.fail(status, null);
        }
    }
}
