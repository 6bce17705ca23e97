package unnamed

class SendMessageMapper(private val presenter: ChatStore) : (Unit) -> Observable<out ChatStore.ChatAction> {
    /**
     * Text is trimmed before sending. Ids count down from the shared ChatStore.nextId, so
     * successive local messages get different ids.
     */
    override fun invoke(unit: Unit) = presenter.stateOf().inputText.trim().let { text ->
        val message = MessageState.SendableItem.SendableTextMessage(
            ChatStore.nextId--,
            isMy = true,
            date = now(),
            status = MessageState.SendableItem.SendStatus.SENDING,
            text = text
        )

        return@let presenter.createSendEffect(message, ChatStore.ChatAction.ClearMessage(message))
    }
}
