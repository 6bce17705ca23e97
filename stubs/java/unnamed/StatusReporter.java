// Stand-in for Play services' connection listener that is told the connection's status.
package unnamed;

public interface StatusReporter extends ConnectionListener {
    void reportStatus(ConnectionStatus status);
}
