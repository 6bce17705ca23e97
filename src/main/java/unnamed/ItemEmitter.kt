package unnamed

/**
 * Forwards tapped outgoing messages to the subject behind messageClicks().
 */
class ItemEmitter(
    private val subject: EventSubject<MessageState.SendableItem.SendableTextMessage>
) : (MessageState.SendableItem.SendableTextMessage) -> Unit {
    override fun invoke(p1: MessageState.SendableItem.SendableTextMessage): Unit = subject.onNext(p1)
}
