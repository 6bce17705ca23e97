package unnamed

object EmailSaveResponseMapper : Function1<Any?, EmailAction.EmailSaveResponse> {

    /**
     * Throws if p1 is null or is not an EmailSaveResponse.
     */
    override fun invoke(p1: Any?): EmailAction.EmailSaveResponse = p1 as EmailAction.EmailSaveResponse
}
