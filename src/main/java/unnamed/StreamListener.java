package unnamed;

/**
 * The listener a call's stream (SubchannelCallbacks.setListener) reports to.
 */
public interface StreamListener {
    /** Tells the listener the stream closed with the status, how far it got and the trailers. */
    void closed(Status3 status, Progress progress, Headers trailers);

    /** How far a closed stream's call got. */
    enum Progress {
        PROCESSED, REFUSED, DROPPED
    }
}
