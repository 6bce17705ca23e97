/*
 * Tracks the price a user is editing for an order. Decrease and increase clicks become effects
 * that the reducer turns into a new current price. Change clicks are debounced and mapped to
 * whatever priceFormatter.changePrice emits for the current price. The three streams are merged
 * into one shared actions stream. That stream feeds the reducer store, clears the listener on
 * Changed and, while a view is bound, shows Failed on it. The store is built after actions in init
 * because it takes actions as its source.
 */
package unnamed

class ChangePriceFeature(
    infoVisible: Boolean,
    val orderId: Int,
    val minPrice: Int,
    val initialPrice: Int,
    val listener: EventChannel,
    val priceFormatter: PriceFormatter,
    val priceStep: PriceStep
) : BaseViewModel<ChangePriceFeature.State, ChangePriceFeature.Effect, ChangePriceView>() {

    private val store: ReducerStore<State, Effect>

    override fun getStore(): ReducerStore<State, Effect> = store

    /**
     * minusEnabled holds only while currentPrice is above minPrice, and changeEnabled only while
     * it differs from initialPrice. changing is set by Confirm and cleared by Changed or Failed.
     */
    data class State(
        val currentPrice: Int,
        val minusEnabled: Boolean,
        val changeEnabled: Boolean = false,
        val changing: Boolean = false,
        val infoVisibility: Boolean
    )

    val actions: SubscribableSource<Effect>

    init {
        val clickDecrease = addBinding<Unit> { view ->
            (view as ChangePriceView).clickDecrease()
        }.map { Effect.Decrease }
        val clickIncrease = addBinding<Unit> { view ->
            (view as ChangePriceView).clickIncrease()
        }.map { Effect.Increase }

        /**
         * After a burst of clicks, only one gets past the 500 ms debounce. It reads
         * state.currentPrice at that moment, so the price sent includes every step taken before
         * it.
         */
        val clickChange = addBinding<Unit> { view ->
            (view as ChangePriceView).clickChange()
        }
            .debounce(500L)
            .withTag("Изменение цены")
            .flatMap { priceFormatter.changePrice(orderId, state.currentPrice) }
            .observeOn(mainScheduler())

        /**
         * The store and the Changed and Failed listeners all subscribe to this one shared stream.
         */
        actions = merge(clickDecrease, clickIncrease, clickChange)
            .share()

        store = reducerStore(
            initialState = State(
                currentPrice = initialPrice,
                minusEnabled = initialPrice > minPrice,
                infoVisibility = infoVisible
            ),
            reducer = { state: State, effect: Effect ->
                when (effect) {
                    Effect.Decrease -> {
                        // With biddingStep 5 and needDiv the step is 500, otherwise 5. For
                        // example, currentPrice 1200, minPrice 1000 and step 500 give max(1000,
                        // 700) = 1000, so minusEnabled is false and changeEnabled is true when
                        // initialPrice is 1200.
                        val step = if (priceStep.needDiv) priceStep.biddingStep * 100 else priceStep.biddingStep
                        // The price is clamped at minPrice here. minusEnabled also reacts to reaching
                        // minPrice.
                        val newPrice = maxOf(minPrice, state.currentPrice - step.toInt())
                        state.copy(
                            currentPrice = newPrice,
                            minusEnabled = newPrice > minPrice,
                            changeEnabled = newPrice != initialPrice
                        )
                    }
                    Effect.Increase -> {
                        val step = if (priceStep.needDiv) priceStep.biddingStep * 100 else priceStep.biddingStep
                        // There is no upper bound. For example, 1000 plus a step of 500 gives
                        // 1500, which turns minusEnabled back on.
                        val newPrice = state.currentPrice + step.toInt()
                        state.copy(
                            currentPrice = newPrice,
                            minusEnabled = newPrice > minPrice,
                            changeEnabled = newPrice != initialPrice
                        )
                    }
                    is Effect.Failed -> state.copy(changing = false)
                    // Changed and Failed both end the changing state that Confirm starts.
                    Effect.Changed -> state.copy(changing = false)
                    Effect.Confirm -> state.copy(changing = true)
                }
            },
            actionsSource = actions
        )

        /**
         * Subscribed in init rather than onBind, so listener.clear runs on Changed even when no
         * view is bound.
         */
        disposables.addChild(
            actions
                .filter { it is Effect.Changed }
                .map { it as Effect.Changed }
                .listen {
                    listener.clear()
                }
        )
    }

    /**
     * Both subscriptions go into the per-bind disposables, so they last only as long as this
     * binding.
     */
    override fun onBind(changePriceView: ChangePriceView, disposables: CompositeDisposable) {
        disposables.addChild(
            actions
                .filter { it is Effect.Failed }
                .map { it as Effect.Failed }
                .listen { changePriceView.showFailed(it) }
        )

        // Values from the view's showContent() stream are passed back to showContent(it) once 500
        // ms pass without a newer one.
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
