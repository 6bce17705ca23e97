package unnamed

/**
 * The create-order feature, as far as files name it: the effects that OrderCreatingErrorCast,
 * CreateOrderErrorCast and ToTariffSelected pick from its effect stream. Its store and logic are
 * in no file (the running create-order screen is OrderViewModel).
 */
class CreateOrderFeature {
    sealed class Effect {
        /** Creating the order failed. */
        object OrderCreatingError : Effect()
        /** Any other failure of the screen. */
        object Error : Effect()
        /** Another tariff was picked for the order. */
        object OrderTariffChanged : Effect()
    }
}
