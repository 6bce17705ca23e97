// Stand-in for Play services' report of a client's service binding, as the project's copies
// name it: the connection's result, successful or not, comes as onConnectionFailed.
package unnamed;

public interface ConnectionFailureHandler extends BaseServiceClient.ConnectionCallbacks {
    void onConnectionFailed(ConnectionStatus status);

    @Override
    default void onConnectionResult(ConnectionStatus status) {
        onConnectionFailed(status);
    }
}
