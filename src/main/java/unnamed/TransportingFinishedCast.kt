/*
 * Casts a non-null value to TransportingFinished, otherwise throwing ClassCastException.
 */
package unnamed

object TransportingFinishedCast : (Any) -> DriverOrderFeature.Effect.TransportingFinished {
    override fun invoke(p1: Any) = p1 as DriverOrderFeature.Effect.TransportingFinished
}
