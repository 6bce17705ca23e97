package unnamed;

/**
 * Where requests, events, timings and responses are recorded, and what it allows (NoOpStatsSink
 * records nothing and allows all).
 */
public interface StatsSink {
    void recordRequest(String key, String autoRideEnabled, String sessionParameters, String paymentMethod, String creditCard, int valueHash, String app);

    StatsSession getSession(String key);

    boolean isBlocked(String configuration);

    void recordEvent(String id, String secretEnabled, String user, boolean isSecretGroup);

    void recordTiming(String event, String screen, long time);

    void recordResponse(String screen, int connectDuration, String streamName, int timeout, long writeTimeout, long widthHint, boolean isOnline, int port, String host, String required);

    boolean isAllowed(String mode);

    boolean isAvailable(String link);
}
