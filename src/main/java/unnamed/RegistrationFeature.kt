package unnamed

/**
 * The driver registration feature, as far as files name it: the effects that LoadingErrorCast,
 * RegisterAcceptedCast and ValidateCurrentPageCast pick from its effect stream. Its store and
 * logic are in no file.
 */
class RegistrationFeature {
    sealed class Effect {
        /** Loading the registration's pages failed. */
        object LoadingError : Effect()
        /** The registration was sent and accepted. */
        object RegisterAccepted : Effect()
        /** The page on screen is to be checked before going on. */
        object ValidateCurrentPage : Effect()
    }
}
