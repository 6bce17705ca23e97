package unnamed;

/**
 * The network that a log event was recorded on; events compare it with equals.
 */
public abstract class NetworkConnectionInfo {
}
