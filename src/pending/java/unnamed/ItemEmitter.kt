package unnamed

/**
 * Forwards tapped outgoing messages to the subject behind messageClicks().
 */
class ItemEmitter(
    private val subject: EventSubject<ChatItem.SendableItem.SendableTextMessage>
) : (ChatItem.SendableItem.SendableTextMessage) -> Unit {
    override fun invoke(p1: ChatItem.SendableItem.SendableTextMessage): Unit = subject.onNext(p1)
}
