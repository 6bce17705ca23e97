// Stand-in for the measurement scion's consent settings as a DispatchRunnable hands them on: the
// same settings as SessionInfo.
package unnamed;

public class Request extends SessionInfo {
}
