/*
 * Casts an untyped event to ViewTestOrderCompleted; a value of another type throws
 * ClassCastException.
 */
package unnamed

object TestOrderCompletedCaster : (Any?) -> TestClientOrderFeature.Effect.ViewTestOrderCompleted {

    override fun invoke(event: Any?): TestClientOrderFeature.Effect.ViewTestOrderCompleted {
        return event as TestClientOrderFeature.Effect.ViewTestOrderCompleted
    }
}
