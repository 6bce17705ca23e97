package unnamed

class ChangePriceFeature(
    infoVisible: Boolean,
    val maxPrice: Int,
    val minPrice: Int,
    val initialPrice: Int,
    val listener: OrdersObserver.TaskQueue,
    val priceFormatter: PriceFormatter,
    val priceStep: PriceStep
) : BaseViewModel() {

    override val store: ReducerStore<State, Effect>

    data class State(
        val currentPrice: Int,
        val minusEnabled: Boolean,
        val changeEnabled: Boolean = false,
        val changing: Boolean = false,
        val infoVisibility: Boolean
    )

    val actions: SubscribableSource<Effect>

    init {
        val clickDecrease = addBinding { view: ChangePriceView ->
            view.clickDecrease()
        }.map { Effect.Decrease }
        val clickIncrease = addBinding { view: ChangePriceView ->
            view.clickIncrease()
        }.map { Effect.Increase }

        // The 500 ms debounce keeps quick repeated taps from sending several change requests. The
        // price is read from the store when a click arrives, after init has assigned it.
        val clickChange = addBinding { view: ChangePriceView ->
            view.clickChange()
        }
            .debounce(500L)
            .withTag("Изменение цены")
            .flatMap { priceFormatter.changePrice(store.state.currentPrice) }
            .observeOn(mainScheduler())

        // Shared so the reducer and every subscriber use one upstream, and a click starts only one
        // change request.
        actions = merge(clickDecrease, clickIncrease, clickChange)
            .share()

        store = ReducerStore(
            initialState = State(
                currentPrice = initialPrice,
                minusEnabled = initialPrice > minPrice,
                infoVisibility = infoVisible
            ),
            reducer = { state, effect ->
                when (effect) {
                    Effect.Decrease -> {
                        // With needDiv the step is scaled by 100. For example, biddingStep 5 moves
                        // the price by 500 per click, otherwise by 5.
                        val step = if (priceStep.needDiv) priceStep.biddingStep * 100 else priceStep.biddingStep
                        // The price is not clamped here. Only minusEnabled reacts to reaching
                        // minPrice.
                        val newPrice = state.currentPrice - step.toInt()
                        state.copy(
                            currentPrice = newPrice,
                            minusEnabled = newPrice > minPrice,
                            changeEnabled = newPrice != initialPrice
                        )
                    }
                    Effect.Increase -> {
                        val step = if (priceStep.needDiv) priceStep.biddingStep * 100 else priceStep.biddingStep
                        val newPrice = state.currentPrice + step.toInt()
                        state.copy(
                            currentPrice = newPrice,
                            minusEnabled = newPrice > minPrice,
                            changeEnabled = newPrice != initialPrice
                        )
                    }
                    is Effect.Failed -> state.copy(changing = false)
                    Effect.Changed -> state.copy(changing = false)
                    Effect.Confirm -> state.copy(changing = true)
                }
            },
            actionsSource = actions
        )

        // Lives for the whole ViewModel, not one binding, so a Changed effect clears the queue
        // even while no view is bound.
        disposables.addChild(
            actions
                .filter { it is Effect.Changed }
                .map { it as Effect.Changed }
                .listen {
                    listener.clear()
                }
        )
    }

    override fun onBind(view: PresenterView, disposables: SubscriptionBag) {
        // Throws if the bound view is not a ChangePriceView.
        val changePriceView = view as ChangePriceView

        disposables.addChild(
            actions
                .filter { it is Effect.Failed }
                .map { it as Effect.Failed }
                .listen { changePriceView.showFailed(it) }
        )

        disposables.addChild(
            changePriceView.showContent()
                .debounce(500L)
                .listen { changePriceView.showContent(it) }
        )
    }

    sealed class Effect {
        object Decrease : Effect()
        object Increase : Effect()
        object Confirm : Effect()

        class Failed(val error: Throwable) : Effect()
        object Changed : Effect()
    }
}
