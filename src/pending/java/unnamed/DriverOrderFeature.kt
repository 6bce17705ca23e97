package unnamed

import java.time.temporal.TemporalAccessor

/**
 * The driver's active order (jobs 27, 28): the State and Effect types that DriverOrderFragment,
 * DriverOrderViewModel and the ~30 effect functions around them read. Only these types are
 * written so far; the feature's body (the constructor DriverOrderFragment calls with the order,
 * driver-order, location, profile and chat repositories and the router, the store behind
 * getState, and the reducer that folds the Effects into State) waits for DriverOrderViewModel's
 * OrderViewModel2/DriverOrderWish and the Driver-/OrderDependencies repositories.
 * Still missing: PaymentState (PaymentView's). WaitingMapper's Waiting is PaidWaiting. Refresh, Calling,
 * ClientNotified and TransportingFinished are only cast to, so their fields are unknown.
 * OrderFeature is the client's order screen (rating, chat, route), not this one.
 */
class DriverOrderFeature {

    data class State(
        /** The active order as received; a CompletedOrderState shows the rating block. */
        val order: BaseOrder? = null,
        /** What the screen shows of the order; null until the first order arrives. */
        val orderState: OrderState? = null,
        val timer: Timer? = null,
        /** The paid-waiting offer (duration, price) the driver answers in a dialog. */
        val waitingOffer: PaidWaiting? = null,
        val isOnline: Boolean = true,
        val active: Boolean = false,
        val ready: Boolean = false,
        val isProcessing: Boolean = false,
        val isActionLoading: Boolean = false,
        val isCompleteLoading: Boolean = false,
        val isCancelAvailable: Boolean = false,
        val isCancelEnabled: Boolean = false,
        val isClientNotComeAvailable: Boolean = false,
        val isClientNotComeEnabled: Boolean = false,
        val isChatVisible: Boolean = false,
        val unreadMessagesCount: Int = 0,
        val rating: Int? = null,
        val rateReasons: List<String> = emptyList(),
        val selectedRateReasons: Set<String> = emptySet(),
        val rateComment: String? = null
    ) {
        data class OrderState(
            val orderId: Int,
            val status: Status2,
            val client: Client,
            val paymentState: PaymentState?,
            val isScheduled: Boolean,
            val scheduledAt: TemporalAccessor?,
            val createdAt: TemporalAccessor,
            val route: Route2,
            val showAddressDetails: Boolean,
            val comment: String?
        ) {
            /** Ordinal order matters: the fragment picks the action label by ordinal 0..2. */
            enum class Status2 { ON_THE_WAY, WAITING, TRANSPORTING }
        }

        data class Timer(val elapsed: Duration, val state: TimerType) {
            /** Ordinals 0 and 1 show the inline timer (green, red); 2 shows the paid-stop dialog. */
            enum class TimerType { FREE, PAID, PAID_STOP }
        }
    }

    sealed class Effect {
        class OrderChanged(val order: BaseOrder?) : Effect()
        class WaitingUpdated(val waiting: PaidWaiting) : Effect()
        class CommentChanged(val comment: String?) : Effect()
        class TimerStarted(val elapsed: Duration, val type: State.Timer.TimerType) : Effect()
        class TimerTick(val seconds: Int) : Effect()
        class ChatEnabledChanged(val enabled: Boolean) : Effect()
        class ClientNotComeEnabledChanged(val enabled: Boolean) : Effect()
        class CallFailed(val error: Throwable) : Effect()
        class ActionFailed(val error: Throwable) : Effect()
        class ReloadFailed(val error: Throwable) : Effect()
        class LoadingFailed(val error: Throwable) : Effect()
        object Refresh : Effect()
        object Calling : Effect()
        object ClientNotified : Effect()
        object TransportingFinished : Effect()
        object OrderFinished : Effect()
        object CompletionRequested : Effect()
        object CancelOrderRequested : Effect()
        object CallRequested : Effect()
        object CommentSent : Effect()
        object ChatRequested : Effect()
        object ChatOpened : Effect()
        object ChatClosed : Effect()
        object Unknown : Effect()
    }
}
