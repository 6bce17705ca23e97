/*
 * StatsSink that records nothing. Every record method discards its arguments, getSession returns
 * one shared session for any key, isBlocked always answers false, and isAllowed and isAvailable
 * always answer true.
 */
package unnamed;

public final class NoOpStatsSink implements StatsSink {
    /**
     * One session shared by all callers; it holds no state, and its private constructor allows
     * creation only inside this class.
     */
    public static final StatsSession DEFAULT_SESSION = new NoOpStatsSession();

    @Override
    public void recordRequest(String key, String autoRideEnabled, String sessionParameters, String paymentMethod, String creditCard, int valueHash, String app) {
    }

    @Override
    public StatsSession getSession(String key) {
        return DEFAULT_SESSION;
    }

    @Override
    public boolean isBlocked(String configuration) {
        return false;
    }

    @Override
    public void recordEvent(String id, String secretEnabled, String user, boolean isSecretGroup) {
    }

    @Override
    public void recordTiming(String event, String screen, long time) {
    }

    @Override
    public void recordResponse(String screen, int connectDuration, String streamName, int timeout, long writeTimeout, long widthHint, boolean isOnline, int port, String host, String required) {
    }

    @Override
    public boolean isAllowed(String mode) {
        return true;
    }

    @Override
    public boolean isAvailable(String link) {
        return true;
    }

    public static final class NoOpStatsSession implements StatsSession {
        private NoOpStatsSession() {
        }
    }
}
