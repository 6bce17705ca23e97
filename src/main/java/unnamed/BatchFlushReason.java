/*
 * Six constants naming what triggered a batch flush.
 */
package unnamed;

public enum BatchFlushReason {
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT;
}
