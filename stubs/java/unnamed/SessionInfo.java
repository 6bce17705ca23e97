// Stand-in for the measurement scion's consent settings, which it applies and dispatches by
// sequence (see Owner.dispatch); the copies read none of their values.
package unnamed;

public class SessionInfo {
}
