package unnamed

/**
 * What the driver asks of the active order (DriverOrderFeature.handle): the screen's taps and the
 * answers of its dialogs (these go through DriverOrderViewModel's inputs).
 */
sealed class DriverOrderWish {
    /** The action button: arrived, client aboard, or finish (by the order's status). */
    object Action : DriverOrderWish()
    /** The finish dialog's yes. */
    object Finish : DriverOrderWish()
    /** The paid-stop dialog's button. */
    object ContinueTransporting : DriverOrderWish()
    /** The menu's call to the operator: a call back is asked for. */
    object CallOperator : DriverOrderWish()
    /** The menu's cancel (on the way): the driver's booking is cancelled. */
    object CancelOrder : DriverOrderWish()
    /** The screen's cancel / client-not-come button, by what it offers now. */
    object ClientNotComeClick : DriverOrderWish()
    /** The client-not-come confirmation's yes. */
    object ClientNotCome : DriverOrderWish()
    /** The menu's paid stop (during the trip). */
    object PaidStop : DriverOrderWish()
    /** The menu's route change (an accepted order). */
    object ChangeRoute : DriverOrderWish()
    object ShowNavigators : DriverOrderWish()
    class Navigate(val app: NavigationApp) : DriverOrderWish()
    class OpenAddress(val point: RouteInfo) : DriverOrderWish()
    object Call : DriverOrderWish()
    /** The chat button (while the paid waiting runs). */
    object Chat : DriverOrderWish()
    /** Stars given to the client, 1..5. */
    class Rate(val rating: Int) : DriverOrderWish()
    class ToggleRateReason(val reason: String) : DriverOrderWish()
    class Comment(val comment: String?) : DriverOrderWish()
    /** The paid-waiting offer's yes or no. */
    class AnswerWaiting(val accepted: Boolean) : DriverOrderWish()
    /** The completed order's send/skip button. */
    object Close : DriverOrderWish()
}
