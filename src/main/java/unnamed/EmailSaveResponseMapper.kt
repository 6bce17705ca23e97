/*
 * Casts any value to an EmailSaveResponse action, throwing for any other value.
 */
package unnamed

object EmailSaveResponseMapper : Function1<Any?, EmailViewModel.EmailAction.EmailSaveResponse> {

    override fun invoke(p1: Any?): Any? = p1 as EmailViewModel.EmailAction.EmailSaveResponse
}
