package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import java.util.Locale

// The order chat (ChatFragment, ChatStore): the screen's argument and scope, the view events it
// binds and the actions ChatStore reduces, and the message requests.

/** The chat's order: its project and id (the order document Projects/{projectId}/orders/{orderId}). */
class ChatArgs(@JvmField val projectId: Int, @JvmField val orderId: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(projectId)
        dest.writeInt(orderId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChatArgs> {
        override fun createFromParcel(source: Parcel): ChatArgs = ChatArgs(source.readInt(), source.readInt())
        override fun newArray(size: Int): Array<ChatArgs?> = arrayOfNulls(size)
    }
}

/** What ChatFragment gives its store: the order, the session, the orders, the screen's router. */
class ChatStoreArgs(
    val path: ChatArgs,
    val viewsOrders: AppConfig,
    val useCases: BookingRepository,
    val chatActions: EventChannel,
    val stateStorage: NavigatorHolder
)

fun ChatStoreHolder(args: ChatStoreArgs): ChatStore =
    ChatStore(args.path, args.viewsOrders, args.useCases, args.chatActions, args.stateStorage)

/** A screen drawn from one store's states; the presenter holder keeps the store across views. */
interface StoreView<P, S> : StateView<S> {
    fun getPresenterProvider(): PresenterHolder<P>
    fun renderState(state: S)
    override fun render(state: S) = renderState(state)
}

fun Toolbar.navigationSource(): Observable<Unit> = MappedObservable<UnitValue, Unit>(ToolbarNavigationSource(this)) { Unit }

fun EditText.textChanges(): Observable<CharSequence> = TextChangesObservable(this, true)

fun View.clickEvents(): Observable<Unit> = MappedObservable<Any?, Unit>(ClickObservable<Any?>(this)) { Unit }

fun android.view.MenuItem.itemClicks(): Observable<Unit> = MappedObservable<UnitValue, Unit>(MenuItemClickBinder(this)) { Unit }

private fun chatView(view: Any?) = view as ChatStateView

/** The typed text. */
object ClearMapper : Function1<ChatStateView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any? = chatView(p1).getMessageInputEvents()
}

/** The typed text becomes the state's message. */
object ClearScheduler : Function1<CharSequence, ChatStore.ChatAction> {
    override fun invoke(p1: Any?): Any? = ChatStore.ChatAction.TitleChanged(p1.toString())
}

/** The send button. */
object MessageMapper : Function1<ChatStateView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any? = chatView(p1).getSendEvents()
}

/** Taps on the user's own messages. */
object FailedMessageMapper : Function1<ChatStateView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any? = chatView(p1).getMessageEvents()
}

/** A tapped message that failed to send is sent again; taps on other messages do nothing. */
class FailureSendMapper(private val store: ChatStore) : Function1<MessageState.SendableItem.SendableTextMessage, Observable<*>> {
    override fun invoke(p1: Any?): Any? {
        val message = p1 as MessageState.SendableItem.SendableTextMessage
        if (message.status != MessageState.SendableItem.SendStatus.ERROR_SENDING) return FlowKt.mergeArray<Any>()
        return ChatStore.createSendEffect(store, message, ChatStore.ChatAction.MessageSending(message.id))
    }
}

/** New rows were shown. */
object SentMapper : Function1<ChatStateView, SubscribableSource<*>> {
    override fun invoke(p1: Any?): Any? = chatView(p1).getRetryEvents()
}

/**
 * Shown messages are read: the other side's unread messages of the order are marked read in its
 * messages collection (what the active order's unread badge counts). No action follows.
 */
class SentMapperHandler(private val store: ChatStore) : Function1<Any, Observable<*>> {
    override fun invoke(p1: Any?): Any? {
        val userId = store.session.requireProfile().id
        val messages = FirebaseFirestore.getInstance()
            .collection("Projects/${store.args.projectId}/orders/${store.args.orderId}/messages")
        messages.whereEqualTo("read", false).get().addOnSuccessListener { snapshot ->
            snapshot.documents
                .filter { (it.get("user_id") as? Number)?.toInt() != userId }
                .forEach { it.reference.update("read", true) }
        }
        return FlowKt.mergeArray<Any>()
    }
}

/** The call button opens the dialer with the other side's phone, when the order gives one. */
class RenderHandler(private val store: ChatStore, private val view: ChatStateView) : Function1<Any, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        ChatStore.stateOf(store).phone?.let(view::showErrorDialog)
        return UnitValue.INSTANCE
    }
}

/**
 * The accepted order gives the chat's title and phone, then its messages (the order's messages
 * collection, each time it changes, read by OrderListMapper) give the rows: the day, then the
 * messages of that day, oldest first; the user's own messages are outgoing.
 */
class OrderStateMapper(private val store: ChatStore) : Function1<AcceptedOrder, Observable<*>> {
    override fun invoke(p1: Any?): Any? {
        val order = p1 as AcceptedOrder
        val messages = FirebaseFirestore.getInstance()
            .collection("Projects/${order.project.id}/orders/${order.id}/messages")
            .toFlowableFromSource()
        val items = MappedObservable<QuerySnapshot, ChatStore.ChatAction>(messages) { snapshot ->
            @Suppress("UNCHECKED_CAST")
            val parsed = OrderListMapper(store.repository).invoke(snapshot) as List<BookingMessage>
            ChatStore.ChatAction.ChatItemsLoaded(chatItems(parsed, store.session.requireProfile().id))
        }
        return ObservableOps.startWith(items, ChatStore.ChatAction.ReceivedMessage(order))
    }

    private fun chatItems(messages: List<BookingMessage>, userId: Int): List<MessageState> {
        val language = Language.values().firstOrNull { it.code == Locale.getDefault().language } ?: Language.RUSSIAN
        val zone = ZoneId.systemDefault()
        val rows = ArrayList<MessageState>()
        messages
            .map { message ->
                val createdAt = message.createdAt.toInstant()
                createdAt to if (message.userId == userId) {
                    MessageState.SendableItem.SendableTextMessage(message.id, message.unread, createdAt, MessageState.SendableItem.SendStatus.SENT, message.message)
                } else {
                    MessageState.TextItem.TextMessage(message.id, message.unread, createdAt, message.message)
                }
            }
            .sortedBy { it.first }
            .forEach { (createdAt, row) ->
                val day = createdAt.atZone(zone).toLocalDate()
                val last = rows.lastOrNull { it is MessageState.DateItem } as MessageState.DateItem?
                if (last?.createdAt != day) rows += MessageState.DateItem(day, language)
                rows += row
            }
        return rows
    }
}

/** A refused message (any status but 2xx) ends the send with AuthException. */
object OrderResponseMapper : Function1<HttpResponse, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        val response = p1 as HttpResponse
        if (!response.isSuccessful) throw AuthException(response)
        return UnitValue.INSTANCE
    }
}

/** The body of a chat message: the order and the text. */
class OrderMessageBody(
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("message") val message: String
)

class SessionAdapter : TypeToken<OrderMessageBody>()

/** The driver's message to the order's client (order/driver/message v3). */
class ChatMessageRequest(
    private val repository: BookingRepository,
    private val orderId: Int,
    private val text: String
) : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as HttpRequest.HttpRequestBuilder
        builder.url = buildApiUrl("order/driver/message", 3)
        val bytes = repository.jsonSerializer.toJson(OrderMessageBody(orderId, text), SessionAdapter().type)
            .toByteArray(Charsets.UTF_8)
        builder.setBody("POST", RequestBody(bytes, JsonBodyParser.JSON_MEDIA_TYPE, bytes.size, 0))
        return UnitValue.INSTANCE
    }
}
