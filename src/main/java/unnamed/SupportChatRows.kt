package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.vtaxi.app.R

// The support chat's rows (SupportChatFragment's adapter): a day separator, support's messages and
// the user's own ones.

object DateItemMatcher : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is MessageState.DateItem
}

/**
 * A day separator shows its day in chat_date_format, in the separator's language: the first
 * commit's DateTextUpdater binds it, with the row's formatter kept between binds.
 */
object DateItemMapper : (ItemViewHolder<Any>) -> Unit {
    override fun invoke(holder: ItemViewHolder<Any>) {
        val formatter = kotlin.jvm.internal.Ref.ObjectRef<DatePattern>()
        formatter.element = DatePattern.ofPattern(holder.context.getString(R.string.chat_date_format))
        holder.setBindCallback(DateTextUpdater(holder, formatter))
    }
}

/** Support's message row: FailurePredicate, under the name the chat screens call it. */
object IncomingMessageMatcher : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = FailurePredicate.INSTANCE.invoke(item) as Boolean
}

/** Support's message: ChatTimeFormatter, under the name SupportChatFragment calls it. */
val IncomingMessageMapper: (ItemViewHolder<Any>) -> Unit = { ChatTimeFormatter.instance.invoke(it) }

object OutgoingMessageMatcher : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is MessageState.SendableItem.SendableTextMessage
}

class OutgoingMessageInflater(private val layout: Int) : (ViewGroup) -> View {
    override fun invoke(parent: ViewGroup): View = parent.inflate<View>(layout)
}

/**
 * The same row when it is the same message (by id; a message being sent keeps its id until the
 * server's one replaces it) or the same day separator; its content is the same when it is equal.
 */
class ChatItemComparator : DiffUtil.ItemCallback<MessageState>() {
    override fun areItemsTheSame(oldItem: MessageState, newItem: MessageState): Boolean = when {
        oldItem is MessageState.DateItem && newItem is MessageState.DateItem -> oldItem.createdAt == newItem.createdAt
        oldItem is MessageState.TextItem.TextMessage && newItem is MessageState.TextItem.TextMessage -> oldItem.id == newItem.id
        oldItem is MessageState.SendableItem.SendableTextMessage && newItem is MessageState.SendableItem.SendableTextMessage ->
            oldItem.id == newItem.id
        else -> false
    }

    override fun areContentsTheSame(oldItem: MessageState, newItem: MessageState): Boolean = oldItem == newItem
}
