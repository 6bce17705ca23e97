package unnamed;

/**
 * The time limit a call's stream (SubchannelCallbacks.setEnvelope) must end within.
 */
public interface Envelope {
}
