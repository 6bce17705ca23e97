/*
 * Stand-in for Play services' client engine: a call waiting on a BaseServiceClient, whose listener
 * the client drops when it disconnects.
 */
package unnamed;

public final class PendingCall<T> {
    public T listener;

    public PendingCall(T listener) {
        this.listener = listener;
    }
}
