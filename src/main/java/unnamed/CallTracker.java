package unnamed;

/** Keeps the remote calls still pending, for RemoteCallRunner.notifyListener to register with. */
public interface CallTracker {
}
