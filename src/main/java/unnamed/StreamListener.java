package unnamed;

/**
 * The listener a call's stream (SubchannelCallbacks.setListener) reports to.
 */
public interface StreamListener {
}
