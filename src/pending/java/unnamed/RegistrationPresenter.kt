package unnamed

/** The registration screen's component: its view model, disposed with it. */
interface RegistrationPresenter {
    val state: RegistrationViewModel2
}

class RegistrationPresenterImpl(override val state: RegistrationViewModel2) : RegistrationPresenter, Disposable {
    override fun dispose() = state.start()

    override fun isDisposed(): Boolean = state.isCancelled
}
