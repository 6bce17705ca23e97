package unnamed

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.vtaxi.app.R
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

// The unlimits screen's "my purchases" (MyPurchasesFragment over PurchasesFeature): its view, its
// component, its rows and the purchases requests (GET billing/packages/purchases, DELETE
// billing/packages/purchases/{id} v3) with the mappers of their answers.

/** The app's language, as the purchases screen names it. */
typealias AppLanguage = Language

/**
 * The purchases screen as PurchasesFeature sees it. The fragment's streams, by what feeds them:
 * retryEvents the ids whose delete was confirmed, retryEventsSource a row's delete tap, backEvents
 * the error stub's retry, toolbarEvents the toolbar's back, toolbarNavigationEvents the menu
 * (archive). The second group gives them under the names the feature reads.
 */
interface MyPurchasesView : StateView<Any>, NavigationHost {
    fun retryEvents(): EventStream<Int>

    fun retryEventsSource(): EventStream<Int>

    fun backEvents(): EventStream<Unit>

    fun toolbarEvents(): EventStream<Unit>

    fun toolbarNavigationEvents(): EventStream<Unit>

    fun showError(e: Throwable)

    fun showMessage(messageResId: Int)

    fun showConfirmDialog(messageResId: Int, purchaseId: Int)

    fun viewModelProvider(): ScopedProvider<MyPurchasesComponent>

    override fun scopeHolder(): PresenterHolder<*>? = viewModelProvider()

    fun deleteClicks(): SubscribableSource<Int> = retryEvents()

    fun confirmClicks(): SubscribableSource<Int> = retryEventsSource()

    fun retryClicks(): SubscribableSource<Unit> = backEvents()

    fun archiveClicks(): SubscribableSource<Unit> = toolbarNavigationEvents()

    fun backClicks(): SubscribableSource<Unit> = toolbarEvents()

    fun confirmDelete(messageResId: Int, purchaseId: Int) = showConfirmDialog(messageResId, purchaseId)
}

/** The purchases screen's scope: its feature. */
interface MyPurchasesComponent {
    fun feature(): PurchasesFeature
}

class MyPurchasesComponentImpl(private val feature: PurchasesFeature) : MyPurchasesComponent {
    override fun feature(): PurchasesFeature = feature
}

/** A stream whose values pass through a Kotlin function. */
class MappingStream<T, R>(private val source: SubscribableSource<out T>, private val mapper: (T) -> R) :
    EventStream<R> {
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(observer: SubscriptionHolder<in R>) =
        (SubscribeOnWrapper(source, Function1<T, R> { mapper(it as T) }) as SubscribableSource<R>).subscribe(observer)
}

/** A stub row as the Kotlin screens name its fields (no secondary button). */
fun StubDialogParams(
    iconResId: Int,
    descriptionResId: Int,
    primaryButtonTextResId: Int?,
    primaryButtonOnClickListener: Function0<UnitValue>?
) = StubDialogParams(iconResId, descriptionResId, primaryButtonTextResId, primaryButtonOnClickListener, null, null, 48)

/** The purchases list's rows: a group's title and a bought shift or package. */
sealed class MyPurchaseItem {
    /** current: the purchases running now; else the coming ones. */
    class Title(@JvmField val current: Boolean) : MyPurchaseItem() {
        override fun equals(other: Any?) = other is Title && other.current == current
        override fun hashCode() = current.hashCode()
    }

    class Booster(
        @JvmField val id: Int,
        @JvmField val kind: Kind,
        @JvmField val schedule: ImageMetrics.ShiftItem.Range,
        @JvmField val price: String,
        @JvmField val state: State
    ) : MyPurchaseItem() {
        override fun equals(other: Any?) = other is Booster && other.id == id && other.kind == kind &&
            other.price == price && other.state.active == state.active &&
            other.schedule.start == schedule.start && other.schedule.end == schedule.end
        override fun hashCode() = id
    }

    enum class Kind { SHIFT, PACKAGE }

    /** active: the purchase runs now. */
    class State(@JvmField val active: Boolean)
}

/** A group's title row. */
class TitleBinder(private val fragment: MyPurchasesFragment, private val holder: ItemViewHolder<MyPurchaseItem.Title>) :
    OneArgFunction<List<Any?>, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        (holder.view as TextView).text = fragment.getString(
            if (holder.item.current) R.string.my_purchases_current_title else R.string.my_purchases_upcoming_title)
        return UnitValue.INSTANCE
    }
}

/** A row's delete: asks to confirm (the screen's dialog gives the id on). */
class DeleteClickListener(private val binder: PurchaseCardBinder, private val item: MyPurchaseItem.Booster) :
    View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        (binder.owner.retryEventsSource() as EventSubject<Int>).accept(item.id)
    }
}

/** A bought shift or package as the purchases answer gives it. */
class Slot(
    @JvmField val id: Int,
    @JvmField val type: String,
    @JvmField val start: Long,
    @JvmField val end: Long,
    @JvmField val price: Int,
    @JvmField val current: Boolean
)

/** GET billing/packages/purchases v3: the driver's bought shifts and packages that have not ended. */
object PurchasesRequest : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        (p1 as HttpRequest.HttpRequestBuilder).url = buildApiUrl("billing/packages/purchases", 3)
        return UnitValue.INSTANCE
    }
}

/** DELETE billing/packages/purchases/{id} v3: gives a coming shift back. */
class PurchaseIdRequest(private val id: Int) : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as HttpRequest.HttpRequestBuilder
        builder.url = buildApiUrl("billing/packages/purchases/$id", 3)
        builder.method("DELETE", JsonBodies.of(JsonObject()))
        return UnitValue.INSTANCE
    }
}

/** The delete answer: checked for the backend's refusal (its error envelope throws). */
object PurchaseMapper : Function1<HttpResponse, Any> {
    override fun invoke(p1: Any?): Any? {
        val response = p1 as HttpResponse
        // A refusal fails as parseBody's do; an accepted delete has nothing more to read.
        if (!response.isSuccessful()) throw AuthException(response)
        response.close()
        return UnitValue.INSTANCE
    }
}

object DeleteErrorMapper : Function1<Throwable, PurchasesFeature.Action> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = PurchasesFeature.Action.DeletePurchase(Result.Error(p1 as Throwable) as Result<Int>)
}

/** A finished delete: the message, or the error. */
class DeleteRequestHandler(private val view: MyPurchasesView) : Function1<PurchasesFeature.Action.DeletePurchase, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        when (val result: Any = (p1 as PurchasesFeature.Action.DeletePurchase).result) {
            is Result.Error -> view.showError(result.value)
            else -> view.showMessage(R.string.my_purchases_shift_deleted)
        }
        return UnitValue.INSTANCE
    }
}

/** The weekday names' locales by the app language's ordinal. */
object LocaleConstants {
    @JvmField
    val primaryLocale = LocaleFormatter.firstRegionLocale

    @JvmField
    val secondaryLocale = LocaleFormatter.secondRegionLocale

    @JvmField
    val tertiaryLocale = LocaleFormatter.thirdRegionLocale
}

/** The shift buy's body (BillingBuyAction): the session and its day (yyyy-MM-dd). */
class BuyRequest(@JvmField val session_id: Int, @JvmField val day: String) {
    fun getId(): Int = session_id
}

/** The type BillingBuyAction serializes its body as. */
class SessionRequestType {
    @JvmField
    val type: java.lang.reflect.Type = BuyRequest::class.java
}
