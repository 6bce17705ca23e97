/*
 * maps an issue creation failure to LoadFailed, marking the pending entry ERROR_SENDING.
 */
package unnamed

class SendErrorMapper(val item: MessageState.SendableItem.SendableTextMessage) : Function1<Throwable, PagingEvent> {
    override fun invoke(p1: Any?): Any? {
        return PagingEvent.LoadFailed(item.id, p1 as Throwable)
    }

}
