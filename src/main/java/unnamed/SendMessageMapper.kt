package unnamed

import org.threeten.bp.Instant

class SendMessageMapper(private val presenter: ChatStore) : Function1<Unit, Observable<out ChatStore.ChatAction>> {
    /**
     * Text is trimmed before sending. Ids count down from the shared ChatStore.lastIndex, so
     * successive local messages get different ids.
     */
    override fun invoke(unit: Any?) = ChatStore.stateOf(presenter).message.trim().let { text ->
        val message = MessageState.SendableItem.SendableTextMessage(
            ChatStore.lastIndex--,
            true,
            Instant.now(),
            MessageState.SendableItem.SendStatus.SENDING,
            text
        )

        return@let ChatStore.createSendEffect(presenter, message, ChatStore.ChatAction.ClearMessage(message))
    }
}
