package unnamed

/**
 * Forwards tapped outgoing messages (ChatTimeMapper's listener) to the subject behind
 * messageClicks().
 */
class ItemEmitter(
    private val subject: EventSubject<MessageState.SendableItem.SendableTextMessage>
) : Function1<MessageState.SendableItem.SendableTextMessage, Unit> {
    override fun invoke(p1: Any?): Any? {
        subject.onNext(p1 as MessageState.SendableItem.SendableTextMessage)
        return Unit
    }
}
