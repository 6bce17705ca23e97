package unnamed

/**
 * The marker of "nothing yet" where a value (possibly null) is awaited or remembered, so null stays
 * a value of its own.
 */
object NoValue {
    override fun toString(): String = "NoValue"
}
