@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.vtaxi.app.R
import ru.syrelio.mvi.binder.Binder
import java.util.Locale
import java.util.Objects

// getAppComponent(), getFragmentRequestManager(), toFlowableWithStrategy() and
// toFlowableFromSource() wait in src/pending/java/unnamed/ModelMappersRest.kt.

fun <State, View> StateHost<State, in View>.bindLiveData(
    viewLifecycleOwnerLiveData: LiveData<LifecycleOwner>,
    view: View,
    event: ProfileAction
) where View : StateView<State>, View : LifecycleOwner {
    viewLifecycleOwnerLiveData.observeForever(OwnerLifecycleBinder(this, view, event))
}

// Bit 4 of the mask selects START_STOP; otherwise the passed event is used.
@Suppress("UNCHECKED_CAST")
fun StateHost<*, *>.bindLiveDataDefault(
    viewLifecycleOwnerLiveData: LiveData<*>,
    view: StateView<*>,
    event: ProfileAction?,
    mask: Int
) {
    val bindEvent = if (mask and 4 != 0) ProfileAction.START_STOP else event
    (viewLifecycleOwnerLiveData as LiveData<LifecycleOwner>).observeForever(
        OwnerLifecycleBinder(this as StateHost<Any?, StateView<Any?>>, view as StateView<Any?>, bindEvent)
    )
}

fun CompoundButton.checkedChanges(emitInitial: Boolean, mask: Int): SubscribableSource<Boolean> {
    // Bit 1 of the mask passes false whatever emitInitial says (CompoundButtonBinding then sends the
    // current state first).
    val emit = if (mask and 1 != 0) false else emitInitial
    @Suppress("UNCHECKED_CAST")
    return CompoundButtonBinding(this, emit) as SubscribableSource<Boolean>
}

// findFromApplication() moved to ModelMappersComponents.kt.

// findFromFragmentHierarchy(), isFullyFilled() and isPartiallyFilled() wait in ModelMappersRest.kt.

fun HttpCall.Factory.observeTextChanges(
    configure: (HttpRequest.Builder) -> Unit
): Flow<HttpResponse> {
    val handler = ScopedRequestHandler(this, configure)
    @Suppress("UNCHECKED_CAST")
    return LazyRequestHandler(handler, Clock2.scheduler()) as Flow<HttpResponse>
}

fun TextView.textChanges(emitInitial: Boolean, mask: Int): EventStream<CharSequence> {
    // Bit 1 of the mask suppresses the initial emission whatever emitInitial says.
    val emit = if (mask and 1 != 0) false else emitInitial
    return TextChangesObservable(this, emit)
}

// mapContacts(), toOrderModel() and mapOrders() moved to ModelMappersAddresses.kt.

fun Project.toLocale(): Locale {
    val localeCode = settings.languageTag
    return LanguageTag(localeCode).locale ?: LanguageTag.DEFAULT_LOCALE
}

// toShiftDto() waits in ModelMappersRest.kt.
