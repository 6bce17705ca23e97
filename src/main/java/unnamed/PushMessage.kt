/*
 * Every subtype carries a title and body; Status, Client, Booking and Chat each add their own
 * nested Type enum, and as data classes all compare by value.
 */
package unnamed

/** A push of the taxi backend as NotificationService reads it from the message data. */
sealed class PushMessage {
    abstract val title: String
    abstract val body: String

    /**
     * Plain is the one case with no Type.
     */
    data class Plain(override val title: String, override val body: String) : PushMessage()

    data class Status(val type: Type, override val title: String, override val body: String) : PushMessage() {
        enum class Type {
            ASSIGNED, CANCELED, CLIENT_NOTIFIED, BIDDING_OFFER, PRICE_CHANGED, CAR_ASSIGNED, COMPLETED,
            PAYMENT_CHANGED, DECLINED, CAR_AWAITING, INCREASE_PRICE
        }
    }

    data class Client(val type: Type, override val title: String, override val body: String) : PushMessage() {
        enum class Type { MODERATION_CHANGED, BALANCE_REPLENISHED, INFO, DRIVER_PENALTY }
    }

    /**
     * Only Booking carries ids, for the order, the project and the booking, as plain ints with no
     * null case.
     */
    data class Booking(
        val type: Type,
        override val title: String,
        override val body: String,
        val orderId: Int,
        val projectId: Int,
        val bookingId: Int
    ) : PushMessage() {
        enum class Type { CONFIRM, REMINDER, CANCEL }
    }

    data class Chat(val type: Type, override val title: String, override val body: String) : PushMessage() {
        enum class Type { ORDER, SUPPORT }
    }
}
