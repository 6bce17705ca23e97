/*
 * Shows the phone-number entry screen, with a SignPhoneInputFeature model and its presenter built
 * lazily from the fragment arguments and the fragment hierarchy. User actions go out as event
 * sources that the presenter reads: text edits, continue and prefix clicks, editor actions,
 * toolbar navigation, the delete menu item and dialog buttons. render takes a State and redraws
 * the country flag, hint, phone text, continue button, field error and loader from it. The TYPE
 * argument sets up the toolbar and license text. The optional PHONE argument marks an existing
 * number, and its presence shows the delete item.
 */
package unnamed

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_sign_phone_input.*
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.utils.dialog.LoaderDelegate
import ru.syrelio.view.insets.WindowInsets

class PhoneInputFragment : BaseFragment(R.layout.screen_sign_phone_input), OrderActions, PhoneInputView {

    companion object Factory {
        /**
         * TYPE is always stored, but PHONE is written only when a phone is given, so getPhone
         * returns null for a new number.
         */
        fun newInstance(type: PhoneInputType, phone: String?) = PhoneInputFragment().fillArguments {
            putSerializable("TYPE", type)
            phone ?.let { putString("PHONE", it) }
        }
    }

    /**
     * The lambda reads arguments and searches the fragment hierarchy, so it needs arguments and an
     * attached fragment whenever providePresenter runs it. The model goes into the
     * CompositeDisposable that is handed to the presenter, so the model's disposal is tied to that
     * container.
     */
    private val presenterHolder = providePresenter(this) {
        val type = requireArguments().getSerializable("TYPE") as PhoneInputType
        val phoneRepository = findFromFragmentHierarchy(Stateful::class.java).getPhoneRepository()
        val phone = getPhone()
        val appComponent = findFromFragmentHierarchy(AppComponent::class.java)
        val model = unnamed.SignPhoneInputFeature(
            scope2 = type,
            router = phoneRepository,
            phone = phone,
            interactor = appComponent.profileStore(),
            application = requireActivity().application,
            repository = appComponent.localConfigStore(),
            settings = appComponent.settings()
        )
        val disposables = CompositeDisposable()
        disposables.add(model)
        PhoneInputPresenterImpl(model, disposables)
    }

    override val presenter: PresenterHolder<PhoneInputPresenter> get() = presenterHolder

    private val dialogDelegate = DialogDelegate(this)
    private val loaderDelegate = LoaderDelegate(this)

    /**
     * Code in this class feeds these three subjects: the text watcher, the redial dialog's call
     * button and the delete dialog's positive button. They are returned as event sources.
     */
    private val phoneChanges: TypedSupplier<String> = EventSubjectImpl<String>()
    private val continueClicks: TypedSupplier<UnitValue> = EventSubjectImpl<UnitValue>()
    private val deleteClicks: TypedSupplier<UnitValue> = EventSubjectImpl<UnitValue>()
    /**
     * A single watcher instance lets render remove and re-add exactly the same listener.
     */
    private val phoneWatcher = PhoneTextWatcher(phoneChanges)

    fun getPhone(): String? = requireArguments().getString("PHONE")

    override fun navigationClicks(): SubscribableSource<UnitValue> {
        return ToolbarNavigationSource(toolbar)
    }

    override fun continueClicks(): SubscribableSource<UnitValue> {
        return continueClicks
    }

    override fun phoneInputs(): SubscribableSource<String> {
        return phoneChanges
    }

    override fun prefixClicks(): SubscribableSource<UnitValue> {
        // ClickObservable sends kotlin.Unit, the same value as UnitValue for the handlers.
        @Suppress("UNCHECKED_CAST")
        return ClickObservable(prefixContainer) as SubscribableSource<UnitValue>
    }

    /**
     * Either a click on the continue button or editor action 5 on the phone field counts as a
     * continue event.
     */
    override fun continueEvents(): SubscribableSource<UnitValue> {
        return FlowKt.mergeArray(
            ClickObservable(continueButton) as SubscribableSource<UnitValue>,
            EditorActionObservable(phoneInput, 5)
        )
    }

    override fun deleteEvents(): SubscribableSource<UnitValue> {
        return deleteClicks
    }

    override fun onResume() {
        super.onResume()
        phoneInput.focus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root view takes the window's top and bottom insets as padding.
        WindowInsets.instance.subscribe(viewLifecycleOwner, PaddingListener(view))

        // The first hint is a Russian example number in international format. A parser failure is
        // only logged, so the view still gets built, and render replaces the hint once a country
        // is known.
        try {
            val exampleNumber = PhoneFormatter.phoneParser.exampleNumber("RU")
            phoneInput.setHint(PhoneFormatter.phoneParser.format(exampleNumber, PhoneParser.Format.INTERNATIONAL))
        } catch (th: Throwable) {
            Analytics.logError(th)
        }
        phoneInput.addTextChangedListener(phoneWatcher)

        // SIGN keeps the license text and makes its links clickable. ADD and SBER hide it and show
        // a close icon. SBER's title is "add" or "change" depending on whether a phone was passed.
        val type = requireArguments().getSerializable("TYPE") as PhoneInputType
        when (type) {
            unnamed.PhoneInputType.SIGN -> {
                licenseText.movementMethod = LinkMovementMethod.getInstance()
            }
            unnamed.PhoneInputType.ADD -> {
                licenseText.setVisibility(View.GONE)
                toolbar.setNavigationIcon(requireContext().requireDrawable(R.drawable.ic_close_24))
                toolbar.setTitle(getString(R.string.change_number))
            }
            unnamed.PhoneInputType.SBER -> {
                licenseText.setVisibility(View.GONE)
                toolbar.setNavigationIcon(requireContext().requireDrawable(R.drawable.ic_close_24))
                toolbar.setTitle(if (getPhone() == null) getString(R.string.add_number) else getString(R.string.change_number))
            }
        }
        // The delete item appears only when an existing number was passed in.
        toolbar.menu.findItem(R.id.deleteButton).setVisible(getPhone() != null)
    }

    override fun render(state: unnamed.SignPhoneInputFeature.State) {
        // A flag URL is loaded as a circular image; without one, a bundled drawable is used.
        if (state.country ?.flagUrl != null) {
            requireFragmentRequestManager()
                .applyDefaults(ImageRequest(state.country.flagUrl, ImageRequest.ImageSource.ORIGINAL))
                .transformFirst(CircleTransform())
                .into(countryFlagImage)
        } else {
            // A null or unmatched country code falls back to the Russian flag. Adding a
            // Country2Code constant requires a new branch, because the when has no else.
            countryFlagImage.setImageResource(when (Country2Code.values().firstOrNull { it.code.equals(state.country ?.code, ignoreCase = true) } ?: Country2Code.RUSSIA) {
                Country2Code.RUSSIA -> R.drawable.ic_russia_24
                Country2Code.BELARUS -> R.drawable.ic_belarus_24
                Country2Code.BANGLADESH -> R.drawable.ic_bangladesh_24
            })
        }

        // The hint follows the selected country's example number; when there is no country, the
        // previous hint stays.
        if (state.country != null) {
            try {
                val exampleNumber = PhoneFormatter.phoneParser.exampleNumber(state.country.code)
                phoneInput.setHint(PhoneFormatter.phoneParser.format(exampleNumber, PhoneParser.Format.INTERNATIONAL))
            } catch (th: Throwable) {
                Analytics.logError(th)
            }
        }

        // The watcher is detached while the formatted text is written, so the write is not sent
        // back as new phone input. The cursor is then moved to the end of the text.
        phoneInput.removeTextChangedListener(phoneWatcher)
        phoneInput.setText(state.formattedPhone)
        phoneInput.setSelection(state.formattedPhone.length)
        phoneInput.addTextChangedListener(phoneWatcher)

        // Continue is enabled only for non-empty text that differs from the passed PHONE. If the
        // formatted text equals that argument, the same number cannot be submitted again.
        continueButton.setEnabled(state.formattedPhone.isNotEmpty() && getPhone() != state.formattedPhone)

        // The error shows only once validation has run and failed, so no error appears before the
        // first validation.
        phoneLayout.error = if (state.phoneValidated && !state.phoneValid) {
            getString(R.string.sign_phone_input_invalid)
        } else {
            null
        }

        loaderDelegate.setLoaderVisible(state.loading)
    }

    /**
     * Clicks come from the same menu item whose visibility onViewCreated sets.
     */
    override fun deleteButtonClicks(): SubscribableSource<UnitValue> {
        return MenuItemClickBinder(toolbar.menu.findItem(R.id.deleteButton))
    }

    override fun showError(throwable: Throwable) {
        // A WrappedIOException maps to the network message, and any other throwable maps to the
        // generic message. The snackbar is anchored to the continue button.
        val text = when (throwable) {
            is WrappedIOException -> requireContext().getString(R.string.network_unavailable_try_later)
            else -> requireContext().getString(R.string.something_went_wrong_try_later)
        }
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).run {
            setAnchorView(continueButton)
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding in onCreate happens once per fragment instance, before any view exists.
        presenterHolder.get().getFeature().bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showRedialDialog() {
        // The sheet opens fully expanded. Its call button emits into continueClicks, the same
        // source returned as continue clicks, so calling acts like pressing continue.
        dialogDelegate.setDialog(BottomSheetDialog(requireContext(), 0).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setContentView(R.layout.dialog_info_auto_redial)
            findViewById<MaterialButton>(R.id.callButton)!!.setOnClickListener { continueClicks.emit(UnitValue.INSTANCE) }
            // FLAG_ALT_FOCUSABLE_IM
            requireNotNull(window).setFlags(131072, 131072)
        })
    }

    override fun showDeleteDialog() {
        dialogDelegate.setDialog(
            AlertDialogBuilder(requireContext()).apply {
                setTitle(requireContext().getString(R.string.delete_phone_title))
                setMessage(requireContext().getString(R.string.delete_phone_message))
                // Only the positive button emits a delete click; the negative button has no
                // handler attached.
                setPositiveButton(R.string.yes) { dialog, i -> deleteClicks.emit(UnitValue.INSTANCE) }
                setNegativeButton(R.string.no, null)
            }.create()
        )
    }
}
