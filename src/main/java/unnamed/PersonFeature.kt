package unnamed

/**
 * The personal data feature, as far as files name it: the effects that LoadingErrorCast2,
 * RegisterAcceptedMapper and ValidateCurrentPageCast2 pick from its effect stream. Its store and
 * logic are in no file.
 */
class PersonFeature {
    sealed class Effect {
        /** Loading the personal data's pages failed. */
        object LoadingError : Effect()
        /** The personal data was sent and accepted. */
        object RegisterAccepted : Effect()
        /** The page on screen is to be checked before going on. */
        object ValidateCurrentPage : Effect()
    }
}
