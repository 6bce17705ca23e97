package unnamed

import android.view.View
import androidx.appcompat.widget.Toolbar

// The route change screen's pieces (ChangeRouteFragment, RouteEditViewModel).

/** The screen's rows are AddressItems. */
typealias StopItem = AddressItem

/** A row kind made of Kotlin functions (ItemBinding). */
typealias LayoutItemDelegate<T> = ItemBinding<T>

/** The row's view, as the screen names it. */
fun ItemViewHolder<*>.containerView(): View = itemView

/** The toolbar's navigation (back) clicks while subscribed. */
fun Toolbar.navigationClicks(): Observable<Unit> = RxSource(
    io.reactivex.Observable.create<Unit> { emitter ->
        setNavigationOnClickListener { emitter.onNext(Unit) }
        emitter.setCancellable { setNavigationOnClickListener(null) }
    }
)

/** The request that failed, as the error dialog hands it back (repeat or cancel). */
enum class ListAction { GET_PRICE, CHANGE_ROUTE }

/** The route change screen's component: its view model and its navigation queue. */
interface RouteEditComponent {
    fun state(): RouteEditViewModel
    fun actions(): PendingActionQueue
}

/**
 * The component of the route change screen. The address input opened from it finds it
 * (AddressInputDependencies) and hands the picked address to the view model; released with the
 * screen's scope, it stops the view model.
 */
class RouteEditPresenter(
    private val viewModel: RouteEditViewModel,
    private val queue: PendingActionQueue
) : RouteEditComponent, AddressInputDependencies, Disposable {
    override fun state(): RouteEditViewModel = viewModel
    override fun actions(): PendingActionQueue = queue
    override fun getRequestSubject(): ResultCallback7<*> = viewModel.addressInputs as ResultCallback7<*>
    override fun start() = viewModel.start()
    override fun isCancelled(): Boolean = viewModel.isCancelled
}

// The view's streams that the view model binds (addBinding).
object RemoveAddressClicks : Function1<ChangeRouteView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any = (p1 as ChangeRouteView).addressClicks()
}

object DropEvents : Function1<ChangeRouteView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any = (p1 as ChangeRouteView).deleteClicks()
}

object DragStartEvents : Function1<ChangeRouteView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any = (p1 as ChangeRouteView).dragStartEvents()
}

object MoveEvents : Function1<ChangeRouteView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any = (p1 as ChangeRouteView).moveEvents()
}

object RetryClicks : Function1<ChangeRouteView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any = (p1 as ChangeRouteView).repeatClicks()
}

/** The change button's clicks (OnAddAddress sends the route). */
object AddAddressClicks : Function1<ChangeRouteView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any = (p1 as ChangeRouteView).changeClicks()
}

object RevertEvents : Function1<ChangeRouteView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any = (p1 as ChangeRouteView).cancelClicks()
}

private fun RouteEditViewModel.shownRoute(): List<ItemType> = RouteEditViewModel.currentState(this).addresses.map { it.address }

/** A row's delete: the price of the route without that address. */
class OnRemoveAddress(private val viewModel: RouteEditViewModel) : Function1<ItemType, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any = RouteEditViewModel.requestPrice(viewModel, viewModel.shownRoute() - (p1 as ItemType))
}

/** The address picked in the address input: the price of the route with it as the last stop. */
class OnAddressInput(private val viewModel: RouteEditViewModel) : Function1<TokenItem, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any = RouteEditViewModel.requestPrice(viewModel, viewModel.shownRoute() + (p1 as TokenItem).address)
}

/**
 * The end of a drag: a row put elsewhere asks the price of the shown order; one dropped where it
 * started only ends the drag.
 */
class OnDrop(private val viewModel: RouteEditViewModel) : Function1<Any, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any {
        val state = RouteEditViewModel.currentState(viewModel)
        return when {
            state.dragStartPosition < 0 -> EmptySource.INSTANCE
            state.dragStartPosition == state.dragEndPosition -> JustSource(RouteEditViewModel.Action.DragEnd.INSTANCE)
            else -> RouteEditViewModel.requestPrice(viewModel, viewModel.shownRoute())
        }
    }
}

/** The change button: sends the shown route. */
class OnAddAddress(private val viewModel: RouteEditViewModel) : Function1<Any, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any = RouteEditViewModel.changeRoute(viewModel)
}

/** The error dialog's cancel: a refused drag puts the row back; other failures leave the list. */
class OnRevert(private val viewModel: RouteEditViewModel) : Function1<ListAction, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any =
        if (p1 == ListAction.GET_PRICE && RouteEditViewModel.currentState(viewModel).dragStartPosition >= 0) {
            JustSource(RouteEditViewModel.Action.DragEnd.INSTANCE)
        } else {
            EmptySource.INSTANCE
        }
}

object ToDragStart : Function1<Int, RouteEditViewModel.Action> {
    override fun invoke(p1: Any?): Any = RouteEditViewModel.Action.DragStart(p1 as Int)
}

object ToMoveAddress : Function1<MovedPosition, RouteEditViewModel.Action> {
    override fun invoke(p1: Any?): Any = (p1 as MovedPosition).let { RouteEditViewModel.Action.MoveAddress(it.from, it.to) }
}

object ToChangeRouteResponse : Function1<Int, RouteEditViewModel.Action> {
    override fun invoke(p1: Any?): Any = RouteEditViewModel.Action.ChangeRouteResponse(Outcome.Success<Throwable, Int>(p1 as Int))
}

object ToChangeRouteError : Function1<Throwable, RouteEditViewModel.Action> {
    override fun invoke(p1: Any?): Any = RouteEditViewModel.Action.ChangeRouteResponse(Outcome.Failure<Throwable, Int>(p1 as Throwable))
}

class ToPriceResponse(private val addresses: List<ItemType>) : Function1<Int, RouteEditViewModel.Action> {
    override fun invoke(p1: Any?): Any = RouteEditViewModel.Action.GetPriceResponse(Outcome.Success<Throwable, Int>(p1 as Int), addresses)
}

class ToPriceError(private val addresses: List<ItemType>) : Function1<Throwable, RouteEditViewModel.Action> {
    override fun invoke(p1: Any?): Any = RouteEditViewModel.Action.GetPriceResponse(Outcome.Failure<Throwable, Int>(p1 as Throwable), addresses)
}

object ChangeRouteResponseCast : Function1<Any?, RouteEditViewModel.Action.ChangeRouteResponse> {
    override fun invoke(p1: Any?): RouteEditViewModel.Action.ChangeRouteResponse = p1 as RouteEditViewModel.Action.ChangeRouteResponse
}

/** The route change's answer: a changed route closes the screen, a failure asks repeat or cancel. */
class ChangeRouteResultHandler(
    private val viewModel: RouteEditViewModel,
    private val view: ChangeRouteView
) : Function1<RouteEditViewModel.Action.ChangeRouteResponse, UnitValue> {
    override fun invoke(p1: Any?): Any {
        when (val outcome = (p1 as RouteEditViewModel.Action.ChangeRouteResponse).either) {
            is Outcome.Failure<*, *> -> view.errorDialog(ListAction.CHANGE_ROUTE, outcome.error as Throwable)
            else -> viewModel.uiEvents.exit()
        }
        return UnitValue.INSTANCE
    }
}

/** The answer of orders/{id}/price: the order's price for the route. */
class RoutePrice(@field:JsonName("price") val price: Int)

class RoutePriceType : ItemListBase<RoutePrice>()

private fun JsonConverter.routePrice(response: HttpResponse): Int {
    if (!response.isSuccessful) throw AuthException(response)
    return JsonBodyParser.parseWrappedBody(this, response, RoutePriceType()).price
}

/** The price that POST orders/{id}/price quotes for the asked route. */
class PriceResultMapper(private val api: RouteApi) : Function1<HttpResponse, Int> {
    override fun invoke(p1: Any?): Any = api.gson.routePrice(p1 as HttpResponse)
}

/** The order's price once PUT orders/{id}/price has set its route. */
class ChangeRouteResultMapper(private val api: RouteApi) : Function1<HttpResponse, Int> {
    override fun invoke(p1: Any?): Any = api.gson.routePrice(p1 as HttpResponse)
}

/**
 * PUT orders/{id}/price (v3): the order takes the route (the body of OrderPriceRequest, which asks
 * the price of one with POST) and the price the backend computes for it.
 */
class ChangeRouteRequest(
    private val api: RouteApi,
    private val orderId: Int,
    private val route: List<ItemType>
) : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any {
        val builder = p1 as HttpRequest.HttpRequestBuilder
        builder.url("orders/$orderId/price".toApiUrl(3))
        val json = api.gson.toJson(RouteRequest(route.toDtoList()), PriceRequestTypeToken().type)
        val bytes = json.toByteArray(Charsets.UTF_8)
        builder.method("PUT", RequestBody(bytes, JsonBodyParser.JSON_MEDIA_TYPE, bytes.size, 0))
        return UnitValue.INSTANCE
    }
}
