/*
 * Casts an untyped value to EmailDeleteResponse; null or any other type fails the cast.
 */
package unnamed

object EmailDeleteResponseCaster : Function1<Any?, EmailViewModel.EmailAction.EmailDeleteResponse> {
    override fun invoke(p1: Any?): Any? = p1 as EmailViewModel.EmailAction.EmailDeleteResponse
}
