package unnamed;

public final class VisibilityRunnable implements Runnable {
    public final ConnectionTask owner;

    @Override
    public final void run() {
        ConnectionListener listener = this.owner.listener;
        ConnectionStatus connectionStatus = new ConnectionStatus(4);
        // The owner's listener must be a StatusReporter. Any other type fails here with
        // ClassCastException.
        StatusReporter handler = (StatusReporter)listener;
        handler.reportStatus(connectionStatus);
    }

    public VisibilityRunnable(ConnectionTask task) {
        this.owner = task;
    }

}
