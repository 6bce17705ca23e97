package unnamed

import unnamed.CarPickerViewModel.Action
import unnamed.CarPickerViewModel.State.Step

// The car picker's view sources, the mappers of its loads and taps into actions, and its requests
// (CarPickerViewModel names them).

/** The colour rows tapped. */
object ColorsResultIntent : Function1<CarPickerView, SubscribableSource<ColorItem>> {
    override fun invoke(p1: Any?): Any? = (p1 as CarPickerView).colorClicks()
}

object ColorsResultMapper : Function1<ColorItem, Action> {
    override fun invoke(p1: Any?): Any? = Action.ColorSelected(p1 as ColorItem)
}

/** The model rows tapped. */
object ModelsResultIntent : Function1<CarPickerView, SubscribableSource<ModelItem>> {
    override fun invoke(p1: Any?): Any? = (p1 as CarPickerView).modelClicks()
}

object ModelsResultMapper : Function1<ModelItem, Action> {
    override fun invoke(p1: Any?): Any? = Action.ModelSelected(p1 as ModelItem)
}

/** The brand rows tapped. */
object BrandsResultIntent : Function1<CarPickerView, SubscribableSource<BrandItem>> {
    override fun invoke(p1: Any?): Any? = (p1 as CarPickerView).brandClicks()
}

object BrandsResultMapper : Function1<BrandItem, Action> {
    override fun invoke(p1: Any?): Any? = Action.BrandSelected(p1 as BrandItem)
}

object PublisherResultMapper : Function1<String, Action> {
    override fun invoke(p1: Any?): Any? = Action.QueryChanged(p1 as String?)
}

/** The next button. */
object ColorsLoadedIntent : Function1<CarPickerView, SubscribableSource<UnitValue>> {
    override fun invoke(p1: Any?): Any? = (p1 as CarPickerView).nextClicks()
}

/** The toolbar's back and the system back. */
object ModelsQueryIntent : Function1<CarPickerView, SubscribableSource<UnitValue>> {
    override fun invoke(p1: Any?): Any? = (p1 as CarPickerView).backClicks()
}

/** The error stub's retry. */
object BrandsQueryIntent : Function1<CarPickerView, SubscribableSource<UnitValue>> {
    override fun invoke(p1: Any?): Any? = (p1 as CarPickerView).retryClicks()
}

/**
 * Next: from the brands to the models of the chosen brand, from the models to the colours; on the
 * colours page the chosen car goes to the repository and the picker closes.
 */
class ColorsLoadedTransform(private val viewModel: CarPickerViewModel) :
    Function1<UnitValue, SubscribableSource<Action>> {
    override fun invoke(p1: Any?): Any? {
        val state = CarPickerViewModel.currentState(viewModel)
        return when (state.page!!) {
            Step.BRANDS -> FlowKt.startWith(CarPickerViewModel.loadBrands(viewModel), Action.NextStep.INSTANCE)
            Step.MODELS -> FlowKt.startWith(CarPickerViewModel.loadColors(viewModel), Action.NextStep.INSTANCE)
            Step.COLORS -> {
                viewModel.repository.onCarPicked(CarValue.CarPair(state.color, state.brand, state.model))
                viewModel.scheduler.exit()
                EmptySource.INSTANCE
            }
        }
    }
}

/** Back: one page back; on the first page (brands) the picker closes. */
class ModelsQueryMapper(private val viewModel: CarPickerViewModel) : Function1<UnitValue, Action> {
    override fun invoke(p1: Any?): Any? {
        if (CarPickerViewModel.currentState(viewModel).page == Step.BRANDS) {
            viewModel.scheduler.exit()
        }
        return Action.PrevStep.INSTANCE
    }
}

/** Retry: loads the list of the current page again. */
class BrandsQueryTransform(private val viewModel: CarPickerViewModel) :
    Function1<UnitValue, SubscribableSource<Action>> {
    override fun invoke(p1: Any?): Any? = when (CarPickerViewModel.currentState(viewModel).page!!) {
        Step.BRANDS -> viewModel.loadModels()
        Step.MODELS -> CarPickerViewModel.loadBrands(viewModel)
        Step.COLORS -> CarPickerViewModel.loadColors(viewModel)
    }
}

object ColorsListMapper : Function1<List<ColorItem>, Action> {
    override fun invoke(p1: Any?): Any? =
        @Suppress("UNCHECKED_CAST")
        Action.ColorsLoaded(Outcome.Success<Throwable, List<ColorItem>>(p1 as List<ColorItem>))
}

object ColorsErrorMapper : Function1<Throwable, Action> {
    override fun invoke(p1: Any?): Any? =
        Action.ColorsLoaded(Outcome.Failure<Throwable, List<ColorItem>>(p1 as Throwable))
}

object ModelsListMapper : Function1<List<ModelItem>, Action> {
    override fun invoke(p1: Any?): Any? =
        @Suppress("UNCHECKED_CAST")
        Action.ModelsLoaded(Outcome.Success<Throwable, List<ModelItem>>(p1 as List<ModelItem>))
}

object ModelsErrorMapper : Function1<Throwable, Action> {
    override fun invoke(p1: Any?): Any? =
        Action.ModelsLoaded(Outcome.Failure<Throwable, List<ModelItem>>(p1 as Throwable))
}

/** The colour dictionary's answer ([{id, name, rgb}]) as colour rows. */
class ConvertCarLambda(private val request: RequestHolder) : Function1<HttpResponse, List<ColorItem>> {
    override fun invoke(p1: Any?): Any? =
        JsonBodyParser.parseBody(request.listener, p1 as HttpResponse, JsonElementType(), true).asJsonArray.map {
            val color = it.asJsonObject
            ColorItem(color.get("id").asInt, color.get("name").asString, color.get("rgb").asString)
        }
}

/** The brands of a vehicle type: POST moderation/dictionaries/vehicles/models v3 without a brand. */
class BrandsSourceLambda(private val request: RequestHolder, private val vehicleType: Int) :
    Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any? =
        VehicleModelsRequestInit(request, vehicleType, 0).invoke(p1)
}

/** The models answer ([{id, name}]) as model rows. */
class RequestCallback(private val request: RequestHolder) : Function1<HttpResponse, List<ModelItem>> {
    override fun invoke(p1: Any?): Any? =
        JsonBodyParser.parseBody(request.listener, p1 as HttpResponse, JsonElementType(), true).asJsonArray.map {
            val model = it.asJsonObject
            ModelItem(model.get("id").asInt, model.get("name").asString)
        }
}
