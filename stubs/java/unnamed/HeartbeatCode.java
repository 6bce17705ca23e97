// Stand-in for Firebase's heartbeat code as UserAgentCollector reads it (0: none to send).
package unnamed;

public final class HeartbeatCode {
    public final int version;

    public HeartbeatCode(int version) {
        this.version = version;
    }
}
