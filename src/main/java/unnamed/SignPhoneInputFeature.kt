/*
 * Drives a phone-input screen. View inputs, actions, submits, validation, country picks and delete
 * clicks are each turned into Effects and merged into one shared stream. A ReducerStore folds that
 * stream into State through reduce. The starting country comes from settings or is matched from
 * the device locale against the repository's countries. onBind then subscribes the view to
 * selected effects from the same shared stream, so results such as Loaded, LoadFailed, Failure or
 * Closed reach both the reducer and the view.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import androidx.core.os.ConfigurationCompat.getLocales
import com.google.i18n.phonenumbers.Phonenumber

class SignPhoneInputFeature(
    val scope2: PhoneInputType,
    val router: EventChannel,
    phone: String?,
    val interactor: AppConfig,
    application: Application,
    repository: OrderRepository,
    settings: AppSettings,
) : BaseViewModel<SignPhoneInputFeature.State, SignPhoneInputFeature.Effect, PhoneInputView>() {

    /**
     * formattedPhone is the text shown in the field. phoneValid is set by reduce from a
     * phone-number parse. phoneValidated becomes true only on a ValidatePhone effect and is
     * cleared by each new FormatPhone.
     */
    data class State(
        val formattedPhone: String,
        val phoneValid: Boolean = false,
        val phoneValidated: Boolean = false,
        val loading: Boolean = false,
        val country: Country2?
    )

    /**
     * Every event the screen folds into State; each concrete subtype has exactly one branch in
     * reduce.
     */
    sealed class Effect {
        data class FormatPhone(val phone: String) : Effect()
        data class CountryChanged(val country: Country2?) : Effect()
        object Loaded : Effect()
        class LoadFailed(val error: Throwable?) : Effect()
        object Closed : Effect()
        object Loading : Effect()
        class Failure(val error: Throwable?) : Effect()
        object ValidatePhone : Effect()
        /** The Sberbank phone changed: its unlink (DeletePhone), the one change this screen makes itself. */
        sealed class SberPhoneChanged : Effect()
        /** The Sberbank phone's change failed: its unlink's failure (DeletePhoneError). */
        sealed class SberPhoneError(val error: Throwable) : Effect()
        object DeletePhone : SberPhoneChanged()
        class DeletePhoneError(error: Throwable) : SberPhoneError(error)
    }

    /**
     * Created at the end of init because it needs both initialState and the merged effectsFlow.
     */
    @JvmField val store: ReducerStore<State, Effect>
    override fun getStore() = store
    lateinit var effectsFlow: Observable<Effect>
    /**
     * Only the ValidatePhone effects of effectsFlow. It feeds ChangeNavigation inside effectsFlow
     * itself and is also subscribed to by onBind.
     */
    val validatePhoneFlow: Observable<Effect.ValidatePhone>
    /**
     * Country picks pushed in from outside, mapped through CountryToEffect into the merged stream.
     */
    val countryFlow = EventSubjectImpl<Country2?>()

    init {
        // Deferred so the merged effects stream can be referenced before it is assigned
        validatePhoneFlow = MappedObservable(FilteredObservable(DeferredSource<Effect> { this.effectsFlow }, IsValidatePhone), ToValidatePhone)
        // share gives the reducer and every onBind subscription one common stream of effects. The
        // three flat-mapped sources (submit, validation, delete) are subscribed on
        // Clock2.scheduler().
        effectsFlow = FlowKt.share(
            FlowKt.merge(
                *arrayOf(
                    MappedObservable(addBinding(InputSelector), InputToEffect),
                    MappedObservable(addBinding(ActionSelector), ActionToEffect),
                    ObservableSubscribeOn(FlatMapSource(addBinding(SubmitSelector), ChangeRouteFragmentHolder(this)), Clock2.scheduler()),
                    ObservableSubscribeOn(FlatMapSource(validatePhoneFlow, ChangeNavigation(this)), Clock2.scheduler()),
                    MappedObservable(countryFlow, CountryToEffect),
                    ObservableSubscribeOn(FlatMapSource(addBinding(DeleteSelector), DeletePhoneRequest(this)), Clock2.scheduler())
                )
            )
        )

        // Fallback order: the saved setting; else the first repository country whose code equals
        // the first device locale's country; else one whose language tag equals that locale's full
        // tag; else one matching the default locale's tag. It stays null if none match.
        val country = settings.countryState.value ?: getLocales(application.resources.configuration).get(0).let { locale ->
            repository.countries.let { countries ->
                countries.firstOrNull { it.code == locale.country }
                    ?: countries.firstOrNull { it.languageTag == locale.toLanguageTag() }
                    ?: countries.firstOrNull { it.languageTag == TextUtils2.toTag(TextUtils2.defaultLocale) }
            }
        }
        // A null phone becomes the empty string, and this first formatting always uses the Russia
        // rules whatever country was found.
        val initialState = State(phone.orEmpty().format(Country2Code.RUSSIA), country = country)
        store = ReducerStore(initialState, { state, effect -> reduce(state as State, effect as Effect) }, effectsFlow)

        // Navigation clicks go back and prefix clicks open the country selector; each stream is
        // throttled with a 500 ms window.
        disposables.add(Rx.throttle(addBinding(SourceSelector.primarySource), 500L).subscribeBy(onNext = NavigationHandler(0, this)))
        disposables.add(Rx.throttle(addBinding(SourceSelector.secondarySource), 500L).subscribeBy(onNext = NavigationHandler(1, this)))
    }

    /**
     * Only FormatPhone, CountryChanged and ValidatePhone change the phone fields; every other
     * effect only sets or clears loading.
     */
    private fun reduce(state: State, effect: Effect): State {
        return when (effect) {
            is Effect.FormatPhone -> {
                // Uses the Country2Code whose code matches the state's country, falling back to
                // Russia when there is no country or no match.
                val formattedPhone = effect.phone.format(state.country?.let { country -> Country2Code.values().firstOrNull { it.code == country.code } } ?: Country2Code.RUSSIA)
                var valid = false
                try {
                    val parsed = Phonenumber.PhoneNumber()
                    // Validity is parsed with the fixed region "RU"; any exception leaves valid
                    // false.
                    PhoneFormatter.phoneParser.parse(effect.phone, "RU", true, true, parsed)
                    valid = PhoneFormatter.phoneParser.isValid(parsed)
                } catch (e: Throwable) {
                }
                // Each edit clears phoneValidated, so a fresh ValidatePhone is needed after it.
                state.copy(formattedPhone = formattedPhone, phoneValid = valid, phoneValidated = false)
            }
            is Effect.CountryChanged -> {
                // Clears the typed number and its validity; phoneValidated keeps its value.
                state.copy(formattedPhone = "", phoneValid = false, country = effect.country)
            }
            Effect.Loaded -> state.copy(loading = false)
            is Effect.LoadFailed -> state.copy(loading = false)
            Effect.Closed -> state.copy(loading = false)
            Effect.Loading -> state.copy(loading = true)
            Effect.ValidatePhone -> state.copy(phoneValidated = true)
            is Effect.Failure -> state.copy(loading = false)
            Effect.DeletePhone -> state.copy(loading = false)
            is Effect.DeletePhoneError -> state.copy(loading = false)
        }
    }

    /**
     * First completes a bare or partial prefix for the country, then reformats the result in
     * INTERNATIONAL style. If parsing throws, the prefixed text is returned as it is. Example: for
     * ordinal 0, "8" becomes "+7" before parsing.
     */
    fun String.format(country: Country2Code): String {
        var phone = this
        // Completes a partially typed country prefix before formatting
        when (country.ordinal) {
            // Ordinal 0: a lone 7 or 8 becomes "+7", and a lone 9 becomes "+7 9".
            0 -> when (phone) {
                "7" -> phone = "+7"
                "8" -> phone = "+7"
                "9" -> phone = "+7 9"
            }
            // Ordinal 1: "3" becomes "+3" and "+375" gets a trailing space. Any other "+3"
            // followed by one or two final digits is rebuilt as "+375 " plus the text without its
            // plus, e.g. "+31" gives "+375 31".
            1 -> if (phone == "3") {
                phone = "+3"
            } else if (phone == "+37") {
                phone = "+37"
            } else if (phone == "+375") {
                phone = "+375 "
            } else if (Regex("""\+3\d?\d\z""").containsMatchIn(phone)) {
                phone = "+375 " + phone.replace("+", "")
            }
            // Ordinal 2: a lone 8 becomes "+880"; any other ordinal throws.
            2 -> if (phone == "8") {
                phone = "+880"
            }
            else -> throw NoWhenBranchMatchedException()
        }
        try {
            val parsed = Phonenumber.PhoneNumber()
            // Here the region is the chosen country's code, unlike the validity check in reduce.
            PhoneFormatter.phoneParser.parse(phone, country.code, true, true, parsed)
            phone = PhoneFormatter.phoneParser.format(parsed, PhoneParser.Format.INTERNATIONAL)
        } catch (e: Throwable) {
        }
        return phone
    }

    /**
     * Per-view subscriptions, disposed through viewDisposables. Most filter the shared effectsFlow
     * for one effect type and hand it to a handler bound to this feature or to the view.
     */
    override fun onBind(stateView: PhoneInputView, viewDisposables: CompositeDisposable) {
        val view = stateView
        viewDisposables.add(validatePhoneFlow.subscribeBy(onNext = SaveHandler(this, view)))
        viewDisposables.add(MappedObservable<Effect, Effect.Loaded>(FilteredObservable(effectsFlow, EffectFilter.isLoaded), ToLoaded).subscribeBy(onNext = SaveHandler2(this)))
        viewDisposables.add(MappedObservable<Effect, Effect.LoadFailed>(FilteredObservable(effectsFlow, EffectFilter.isLoadFailed), ToLoadFailed).subscribeBy(onNext = SaveHandler3(view)))
        // DeletePhone effects reach PhoneClickHandler with kind 0 and this feature, while
        // delete-button clicks below use kind 1 with the view.
        viewDisposables.add(effectsFlow.filter { it is Effect.DeletePhone }.map { DeletePhoneEffectMapper(it) }.subscribeBy(onNext = PhoneClickHandler(0, this)))
        // A failed unlink shows its error on the view directly.
        viewDisposables.add(effectsFlow.filter { it is Effect.DeletePhoneError }.map { DeletePhoneErrorCast.instance(it) }.subscribeBy(onNext = { view.showError(it.error) }))
        viewDisposables.add(view.deleteButtonClicks().subscribeBy(onNext = PhoneClickHandler(1, view)))
        viewDisposables.add(MappedObservable<Effect, Effect.Failure>(FilteredObservable(effectsFlow, EffectFilter.isFailure), ToFailure).subscribeBy(onNext = SaveHandler4(view)))
        viewDisposables.add(MappedObservable<Effect, Effect.Closed>(FilteredObservable(effectsFlow, EffectFilter.isClosed), ToClosed).subscribeBy(onNext = SaveHandler5(this)))
    }

    /**
     * Chooses which view click stream to bind: kind 0 is navigation clicks and kind 1 is prefix
     * clicks; any other kind throws.
     */
    class SourceSelector(val kind: Int) : Function1<PhoneInputView, SubscribableSource<UnitValue>> {
        companion object {
            val primarySource = SourceSelector(0)
            val secondarySource = SourceSelector(1)
        }

        override fun invoke(p1: Any?): SubscribableSource<UnitValue> {
            return when (kind) {
                0 -> (p1 as PhoneInputView).navigationClicks()
                1 -> (p1 as PhoneInputView).prefixClicks()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Kind 0 goes back through the router. Kind 1 opens CountrySelectorFragment with the current
     * country under "COUNTRY", and does nothing while no country is set.
     */
    class NavigationHandler(val kind: Int, val owner: Any) : (Any?) -> Unit {
        override fun invoke(p1: Any?) {
            when (kind) {
                0 -> (owner as SignPhoneInputFeature).router.back()
                1 -> {
                    val feature = owner as SignPhoneInputFeature
                    val country = feature.getState().country
                    if (country != null) {
                        val router = feature.router
                        val fragment: BaseFragment = CountrySelectorFragment()
                        // Adds to any existing arguments bundle instead of replacing it.
                        val args = fragment.arguments ?: Bundle()
                        args.putParcelable("COUNTRY", country)
                        fragment.arguments = args
                        router.navigateTo(fragment)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Together with ToValidatePhone, narrows effectsFlow to ValidatePhone effects for
     * validatePhoneFlow.
     */
    object IsValidatePhone : Function1<Any?, Boolean> {
        override fun invoke(p0: Any?): Boolean = p0.let { it is Effect.ValidatePhone }
    }

    object ToValidatePhone : Function1<Any?, Effect.ValidatePhone> {
        override fun invoke(p0: Any?): Effect.ValidatePhone = p0 as Effect.ValidatePhone
    }

}
