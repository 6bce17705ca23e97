package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.Subject

/**
 * The sign-in code screen (SignCodeInputFragment) as PhoneCodeViewModel binds it: the typed code,
 * the buttons and the chosen channel as streams, the state rendered, the channel chooser shown.
 */
interface SignCodeInputView : StateView<PhoneCodeViewModel.State> {
    val pinCodeInput: Subject<String>
    val sendAgainButtonBinder: Observable<Unit>
    val enterButtonBinder: Observable<Unit>
    val toolbarBinder: Observable<Unit>
    val providerSelections: Subject<ContactChannel>

    fun showProviderSelector()
}

/** The code screen's component (ChatNavigator): its view model, disposed with it. */
class PhoneCodePresenter(private val model: PhoneCodeViewModel) : ChatNavigator {
    override fun getViewModel(): PhoneCodeViewModel = model

    override fun dispose() = model.start()

    override fun isDisposed(): Boolean = model.isCancelled
}
