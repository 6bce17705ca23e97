package unnamed;

/**
 * An SDK that takes part in heartbeats (DefaultHeartbeatChecker is given the set of them).
 */
public interface HeartbeatConsumer {
}
