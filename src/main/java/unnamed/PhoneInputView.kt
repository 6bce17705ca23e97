package unnamed

/**
 * The phone input screen as SignPhoneInputFeature binds it (PhoneInputFragment): the user's
 * actions as streams, the state rendered, and the dialogs and errors the feature asks for. The
 * screen's component is its presenter, found by the child screens through OrderActions.
 */
interface PhoneInputView : StateView<SignPhoneInputFeature.State>, OrderActions {
    val presenter: PresenterHolder<PhoneInputPresenter>

    override fun getPresenterProvider(): PresenterHolder<*> = presenter

    /** The toolbar's back/close button. */
    fun navigationClicks(): SubscribableSource<UnitValue>

    /** The "call me" button of the auto-redial dialog. */
    fun continueClicks(): SubscribableSource<UnitValue>

    /** The typed phone, as the text changes. */
    fun phoneInputs(): SubscribableSource<String>

    /** The country prefix (flag), which opens the country selector. */
    fun prefixClicks(): SubscribableSource<UnitValue>

    /** Continue: the button or the keyboard's action. */
    fun continueEvents(): SubscribableSource<UnitValue>

    /** "Yes" in the delete dialog. */
    fun deleteEvents(): SubscribableSource<UnitValue>

    /** The toolbar's delete item, which asks first. */
    fun deleteButtonClicks(): SubscribableSource<UnitValue>

    fun showError(throwable: Throwable)

    fun showRedialDialog()

    fun showDeleteDialog()
}

/** The phone input screen's component: the feature, with the disposables that end with it. */
interface PhoneInputPresenter {
    fun getFeature(): SignPhoneInputFeature
}

class PhoneInputPresenterImpl(
    private val feature: SignPhoneInputFeature,
    private val disposables: CompositeDisposable
) : PhoneInputPresenter, CountryRepository, Disposable {
    override fun getFeature(): SignPhoneInputFeature = feature

    /** The country selector opened from this screen hands the picked country to the feature. */
    override fun selectedCountry(): CountryRepository.Selection<Country2> =
        CountryRepository.Selection { country -> feature.countryFlow.emit(country) }

    override fun dispose() = disposables.start()

    override fun isDisposed(): Boolean = disposables.isCancelled
}
