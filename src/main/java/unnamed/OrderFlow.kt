package unnamed

/**
 * An order flow's events, as NoOpEventMapper makes them; only the event that its callers name (the
 * flow's logic is in no file).
 */
object OrderFlow {
    sealed class OrderEvent {
        /** An event that changes nothing: a completion signal turned into an event. */
        object NoOp : OrderEvent()
    }
}
