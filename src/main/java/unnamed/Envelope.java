package unnamed;

/**
 * What SubchannelCallbacks.setEnvelope hands a call's stream.
 */
public interface Envelope {
}
