package unnamed

import androidx.core.os.bundleOf

/*
 * The steps of SignPhoneInputFeature's streams: which view
 * stream feeds which effect, what a submit does, and what the view is told on each effect.
 * Submit validates the number; a valid number goes on to the code screen: in the sign-in flow
 * (the code comes by an automatic call) after the auto-redial notice's call button, in the
 * add/Sberbank flows at once.
 */

/** The typed phone. */
object InputSelector : Function1<PhoneInputView, SubscribableSource<String>> {
    override fun invoke(p1: Any?): Any? = (p1 as PhoneInputView).phoneInputs()
}

/** The auto-redial notice's call button. */
object ActionSelector : Function1<PhoneInputView, SubscribableSource<UnitValue>> {
    override fun invoke(p1: Any?): Any? = (p1 as PhoneInputView).continueClicks()
}

/** Continue (button or keyboard). */
object SubmitSelector : Function1<PhoneInputView, SubscribableSource<UnitValue>> {
    override fun invoke(p1: Any?): Any? = (p1 as PhoneInputView).continueEvents()
}

/** A delete the user confirmed in the view's dialog. */
object DeleteSelector : Function1<PhoneInputView, SubscribableSource<UnitValue>> {
    override fun invoke(p1: Any?): Any? = (p1 as PhoneInputView).deleteEvents()
}

/** Each typed text is formatted and checked. */
object InputToEffect : Function1<String, SignPhoneInputFeature.Effect> {
    override fun invoke(p1: Any?): Any? = SignPhoneInputFeature.Effect.FormatPhone(p1 as String)
}

/** The call button confirms the number: it goes on to the code screen. */
object ActionToEffect : Function1<UnitValue, SignPhoneInputFeature.Effect> {
    override fun invoke(p1: Any?): Any? = SignPhoneInputFeature.Effect.Loaded
}

/** A country picked in the selector. */
object CountryToEffect : Function1<Country2?, SignPhoneInputFeature.Effect> {
    override fun invoke(p1: Any?): Any? = SignPhoneInputFeature.Effect.CountryChanged(p1 as Country2?)
}

/** A submit asks for validation. */
class ChangeRouteFragmentHolder(val feature: SignPhoneInputFeature) : Function1<UnitValue, SubscribableSource<SignPhoneInputFeature.Effect>> {
    override fun invoke(p1: Any?): Any? = JustSource<SignPhoneInputFeature.Effect>(SignPhoneInputFeature.Effect.ValidatePhone)
}

/**
 * A confirmed delete unlinks the Sberbank Online phone (the only number this screen is opened with,
 * so the only one it offers to delete): DELETE profile/sberbank_online/phone
 * (PhoneProfileInitializer), whose answer clears the stored Sberbank phone (PhoneSaveCallback with
 * none). Loading first, then DeletePhone, or DeletePhoneError with the failure.
 */
class DeletePhoneRequest(val feature: SignPhoneInputFeature) : Function1<UnitValue, SubscribableSource<SignPhoneInputFeature.Effect>> {
    override fun invoke(p1: Any?): Any? {
        val store = feature.interactor as ProfileStore
        val deleted = CompletionSubscription(ResponseMapping(store.dispatcher.toDataFlow(PhoneProfileInitializer.INSTANCE), PhoneSaveCallback(store, null)))
        val result = Rx.andThen<SignPhoneInputFeature.Effect>(TracingSubscriber(deleted, SchedulerProvider.main()), ResultWrapper<SignPhoneInputFeature.Effect>(SignPhoneInputFeature.Effect.DeletePhone))
        return FlowKt.startWith(FlowKt.onErrorReturn(result, ToDeletePhoneError), SignPhoneInputFeature.Effect.Loading)
    }
}

object ToDeletePhoneError : Function1<Throwable, SignPhoneInputFeature.Effect> {
    override fun invoke(p1: Any?): Any? = SignPhoneInputFeature.Effect.DeletePhoneError(p1 as Throwable)
}

/**
 * After validation: a valid number in the add/Sberbank flows goes on at once; the sign-in flow
 * waits for the auto-redial notice (SaveHandler); an invalid number stays (the error shows).
 */
class ChangeNavigation(val feature: SignPhoneInputFeature) : Function1<SignPhoneInputFeature.Effect.ValidatePhone, SubscribableSource<SignPhoneInputFeature.Effect>> {
    override fun invoke(p1: Any?): Any? =
        if (feature.getState().phoneValid && feature.scope2 != PhoneInputType.SIGN) {
            JustSource<SignPhoneInputFeature.Effect>(SignPhoneInputFeature.Effect.Loaded)
        } else {
            EmptySource.INSTANCE
        }
}

/** Lets one kind of effect through: 0 Loaded, 1 LoadFailed, 2 Failure, 3 Closed. */
class EffectFilter(val kind: Int) : Function1<Any?, Boolean> {
    companion object {
        val isLoaded = EffectFilter(0)
        val isLoadFailed = EffectFilter(1)
        val isFailure = EffectFilter(2)
        val isClosed = EffectFilter(3)
    }

    override fun invoke(p1: Any?): Boolean = when (kind) {
        0 -> p1 is SignPhoneInputFeature.Effect.Loaded
        1 -> p1 is SignPhoneInputFeature.Effect.LoadFailed
        2 -> p1 is SignPhoneInputFeature.Effect.Failure
        3 -> p1 is SignPhoneInputFeature.Effect.Closed
        else -> throw NullPointerException()
    }
}

object ToLoaded : Function1<Any?, SignPhoneInputFeature.Effect.Loaded> {
    override fun invoke(p1: Any?): Any? = p1 as SignPhoneInputFeature.Effect.Loaded
}

object ToLoadFailed : Function1<Any?, SignPhoneInputFeature.Effect.LoadFailed> {
    override fun invoke(p1: Any?): Any? = p1 as SignPhoneInputFeature.Effect.LoadFailed
}

object ToFailure : Function1<Any?, SignPhoneInputFeature.Effect.Failure> {
    override fun invoke(p1: Any?): Any? = p1 as SignPhoneInputFeature.Effect.Failure
}

object ToClosed : Function1<Any?, SignPhoneInputFeature.Effect.Closed> {
    override fun invoke(p1: Any?): Any? = p1 as SignPhoneInputFeature.Effect.Closed
}

/** A valid number in the sign-in flow: the notice that the code comes by an automatic call. */
class SaveHandler(val feature: SignPhoneInputFeature, val view: PhoneInputView) : (SignPhoneInputFeature.Effect.ValidatePhone) -> Unit {
    override fun invoke(p1: SignPhoneInputFeature.Effect.ValidatePhone) {
        if (feature.getState().phoneValid && feature.scope2 == PhoneInputType.SIGN) {
            view.showRedialDialog()
        }
    }
}

/** The number is taken: the code screen opens for it (with the flow and the country). */
class SaveHandler2(val feature: SignPhoneInputFeature) : (SignPhoneInputFeature.Effect.Loaded) -> Unit {
    override fun invoke(p1: SignPhoneInputFeature.Effect.Loaded) {
        val state = feature.getState()
        val fragment = SignCodeInputFragment()
        fragment.arguments = bundleOf("PHONE" to state.formattedPhone, "TYPE" to feature.scope2, "COUNTRY" to state.country)
        feature.router.navigateTo(fragment)
    }
}

class SaveHandler3(val view: PhoneInputView) : (SignPhoneInputFeature.Effect.LoadFailed) -> Unit {
    override fun invoke(p1: SignPhoneInputFeature.Effect.LoadFailed) {
        p1.error?.let { view.showError(it) }
    }
}

class SaveHandler4(val view: PhoneInputView) : (SignPhoneInputFeature.Effect.Failure) -> Unit {
    override fun invoke(p1: SignPhoneInputFeature.Effect.Failure) {
        p1.error?.let { view.showError(it) }
    }
}

/** Closed: back to the screen before. */
class SaveHandler5(val feature: SignPhoneInputFeature) : (SignPhoneInputFeature.Effect.Closed) -> Unit {
    override fun invoke(p1: SignPhoneInputFeature.Effect.Closed) {
        feature.router.back()
    }
}

/**
 * Kind 0 (the host is the feature): the phone is deleted; the screen closes. Kind 1 (the host is
 * the view): the delete item asks for confirmation first.
 */
class PhoneClickHandler(val kind: Int, val host: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (host as SignPhoneInputFeature).router.back()
            1 -> (host as PhoneInputView).showDeleteDialog()
            else -> throw NullPointerException()
        }
    }
}
