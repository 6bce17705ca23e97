package unnamed;

/**
 * Receives what a call's stream (SubchannelCallbacks) reads: headers, messages and the close.
 */
public interface StreamListener {
}
