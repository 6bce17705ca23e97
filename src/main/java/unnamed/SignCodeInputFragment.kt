/*
 * Shows a four-digit code entry screen for a phone number and wires it to a presenter built from
 * the "PHONE", "TYPE" and "COUNTRY" arguments plus dependencies found through DependencyLocator.
 * User input flows out as Rx streams: code edits go to pinCodeInput, button and toolbar taps are
 * exposed as click observables, and channel picks from a dialog go to providerSelections. The view
 * model is bound to the fragment lifecycle in onCreate, and each State it produces is drawn in
 * full by render. The arguments must be set before the presenter is created, since every lookup
 * uses requireArguments and a hard cast.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.vtaxi.app.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ru.syrelio.ui.kit.PinCodeView
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.utils.dialog.LoaderDelegate
import ru.syrelio.view.insets.WindowInsets

class SignCodeInputFragment : BaseFragment(), SignCodeInputView, OrderActions {

    override fun getPresenterProvider(): PresenterHolder<*> = presenterHolder

    /**
     * A missing or wrongly typed argument makes its cast throw, so the presenter cannot be built
     * without all three.
     */
    private val presenterHolder: PresenterHolder<ChatNavigator> = providePresenter(this) {
        val phone = requireArguments().getString("PHONE") as String
        val type = requireArguments().getSerializable("TYPE") as PhoneInputType
        val country = requireArguments().getParcelable<Country2>("COUNTRY") as Country2
        // Dependencies are looked up through the fragment hierarchy
        val appComponent = DependencyLocator.findDependency(this, AppComponent::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${AppComponent::class.java} not found")
        // Both lookups are required; if either returns null, the factory throws
        // IllegalStateException instead of building a partial presenter.
        val stateful = DependencyLocator.findDependency(this, Stateful::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${Stateful::class.java} not found")
        // The AuthSession is assembled from the auth API, storage and settings of appComponent,
        // while the router comes from the separate Stateful dependency.
        PhoneCodePresenter(
            PhoneCodeViewModel(
                phone,
                type,
                AuthSession(
                    appComponent.authApi(),
                    appComponent.authStorage(),
                    appComponent.authSettings()
                ),
                appComponent.profileStore(),
                appComponent.settings(),
                stateful.router(),
                country
            )
        )
    }

    private val loaderDelegate = LoaderDelegate(this)
    private val dialogDelegate = DialogDelegate(this)

    /**
     * A PublishSubject only delivers values to subscribers already present, so code edits made
     * before the presenter subscribes are not replayed.
     */
    override val pinCodeInput: Subject<String> = PublishSubject.create()
    /**
     * These getters call requireView on every read, so reading them before onViewCreated or after
     * the view is destroyed throws, and each read builds a new click observable.
     */
    override val sendAgainButtonBinder: Observable<Unit>
        get() = requireView().findViewById<MaterialButton>(R.id.sendAgainButton)!!.clicks()
    override val enterButtonBinder: Observable<Unit>
        get() = requireView().findViewById<MaterialButton>(R.id.enterButton)!!.clicks()
    override val toolbarBinder: Observable<Unit> get() = requireView().findViewById<Toolbar>(R.id.toolbar)!!.navigationClicks()
    override val providerSelections: Subject<ContactChannel> = PublishSubject.create()

    init {
        layoutRes = (R.layout.screen_sign_code_input)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is reached through the presenter holder and bound with the fragment
        // lifecycle, this fragment and ProfileAction.START_STOP.
        val viewModel = presenterHolder.get().viewModel
        viewModel.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    override fun onResume() {
        super.onResume()
        // The code field regains focus each time the screen resumes, not only on first display.
        requireView().findViewById<PinCodeView>(R.id.pinCodeView)!!.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        WindowInsets.instance.subscribe(viewLifecycleOwner, PaddingListener(view))
        // Every change reported by PinCodeView is forwarded unchanged into pinCodeInput.
        view.findViewById<PinCodeView>(R.id.pinCodeView)!!.pinCodeChangedListener = pinCodeInput::onNext
        val button = view.findViewById<MaterialButton>(R.id.enterButton)!!
        val type = requireArguments().getSerializable("TYPE") as PhoneInputType
        // The when covers every PhoneInputType: SIGN gets the enter label, while ADD and SBER both
        // get the save label.
        button.setText(getString(when (type) {
            PhoneInputType.SIGN -> R.string.sign_code_input_enter
            PhoneInputType.ADD -> R.string.save
            PhoneInputType.SBER -> R.string.save
        }))
    }

    override fun render(viewModel: PhoneCodeViewModel.State) {
        // Each ContactChannel has its own title, and the exhaustive when means a new channel value
        // must be handled here.
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setTitle(when (viewModel.provider) {
            ContactChannel.CALL -> R.string.sign_code_input_title_call
            ContactChannel.SMS -> R.string.sign_code_input_title_sms
            ContactChannel.VIBER -> R.string.sign_code_input_title_viber
            ContactChannel.VK -> R.string.sign_code_input_title_vk
        })
        // Only CALL has a subtitle; for the other channels subtitleRes is null, which hides
        // subtitleText and clears its text.
        val subtitleRes = when (viewModel.provider) {
            ContactChannel.CALL -> R.string.sign_code_input_subtitle_call
            ContactChannel.SMS -> null
            ContactChannel.VIBER -> null
            ContactChannel.VK -> null
        }
        requireView().findViewById<TextView>(R.id.subtitleText)!!.isVisible = subtitleRes != null
        requireView().findViewById<TextView>(R.id.subtitleText)!!.text =
            subtitleRes?.let { getString(it) }
        requireView().findViewById<PinCodeView>(R.id.pinCodeView)!!.pinCode = viewModel.code
        // A null error clears the field's error, each listed exception type maps to its own
        // message, and any other throwable falls back to the generic message.
        val errorRes = when (viewModel.error) {
            is WrappedIOException -> R.string.network_unavailable
            is InvalidStateError -> R.string.sign_code_input_forbidden
            is ServerAuthException -> R.string.sign_code_input_incorrect
            is PhoneInUseException -> R.string.phone_already_in_use
            null -> null
            else -> R.string.something_went_wrong
        }
        requireView().findViewById<PinCodeView>(R.id.pinCodeView)!!.error = errorRes?.let { getString(it) }
        // Sending again is allowed only once the restriction has finished, and the countdown text
        // is shown only while it has not.
        requireView().findViewById<MaterialButton>(R.id.sendAgainButton)!!.isEnabled = viewModel.restriction.isFinished
        // The countdown text is hidden once sending again is allowed
        requireView().findViewById<TextView>(R.id.sendAgainText)!!.isInvisible =
            viewModel.restriction.isFinished
        // For example, with 42 seconds left, the plural form is chosen for 42, inserted into the
        // timer pattern, and the substring "42" is made bold.
        requireView().findViewById<TextView>(R.id.sendAgainText)!!.text =
            if (viewModel.restriction.isFinished) "" else
                boldSubstring(
                    getString(
                        R.string.sign_code_input_send_again_timer_pattern,
                        getQuantityString2(
                            R.plurals.sign_code_input_send_again_timer_second_pattern,
                            viewModel.restriction.seconds.toInt(),
                            viewModel.restriction.seconds.toInt()
                        )
                    ),
                    viewModel.restriction.seconds.toString()
                )
        // The enter button needs exactly four characters: "123" leaves it disabled, while "1234"
        // enables it.
        requireView().findViewById<MaterialButton>(R.id.enterButton)!!.isEnabled = viewModel.code.length == 4
        loaderDelegate.setLoaderVisible(viewModel.loading)
    }

    override fun showProviderSelector() {
        // The selector offers only CALL and SMS. Each button emits its channel before dismissing,
        // so the choice reaches providerSelections even though the dialog closes.
        val dialogView = layoutInflater.inflate(R.layout.screen_provider_selector, null)
        dialogView.findViewById<MaterialButton>(R.id.callProviderButton)!!.setOnClickListener {
            providerSelections.onNext(ContactChannel.CALL)
            dialogDelegate.dismissDialog()
        }
        dialogView.findViewById<MaterialButton>(R.id.smsProviderButton)!!.setOnClickListener {
            providerSelections.onNext(ContactChannel.SMS)
            dialogDelegate.dismissDialog()
        }
        // The built dialog is handed to dialogDelegate, which is also used by the button handlers
        // to dismiss it.
        dialogDelegate.setDialog(
            MaterialAlertDialogBuilder(requireContext()).apply {
                setTitle(R.string.sign_provider_selector_dialog_subtitle)
                setView(dialogView)
            }.create()
        )
    }

    companion object {

        const val DEFAULT_VALUE = 0

    }

}
