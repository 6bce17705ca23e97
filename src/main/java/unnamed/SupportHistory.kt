package unnamed

import org.threeten.bp.ZonedDateTime

/**
 * What a support issue is about, by the backend's type code: a ride (an order), the app, a
 * payment, anything else, or a withdrawal.
 */
enum class OrderKind(val code: Int) {
    ORDER(1),
    APPLICATION_TROUBLE(2),
    PAYMENT_TROUBLE(3),
    ANOTHER_TROUBLE(4),
    WITHDRAW(5);

    companion object {
        @JvmField
        val byCode: Map<Int, OrderKind> = values().associateBy { it.code }
    }
}

/** A support issue's subject: an order (by id) or one of the other troubles. */
sealed class HistoryKind : java.io.Serializable {
    abstract val type: OrderKind

    data class Order(val orderId: Int) : HistoryKind() {
        override val type: OrderKind get() = OrderKind.ORDER
    }

    data class Trouble(val kind: OrderKind) : HistoryKind() {
        override val type: OrderKind get() = kind
    }
}

/** A support issue in the list: its subject, creation time and count of unread messages. */
data class HistoryItem(val id: Int, val kind: HistoryKind, val time: ZonedDateTime, val count: Int)

/** A message of a support issue: author, time, whether the user wrote it, and its content. */
data class ItemModel(val id: Int, val author: Int, val time: ZonedDateTime, val isUser: Boolean, val content: Content) {
    sealed class Content {
        data class Text(val text: String) : Content()
    }
}
