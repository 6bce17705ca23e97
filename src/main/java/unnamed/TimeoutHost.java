package unnamed;

/** Something that waits for work with a time limit. */
public interface TimeoutHost {
    /** Told when the limit of the given milliseconds has passed. */
    interface Callback {
        void onTimeout(long delayMillis);
    }
}
