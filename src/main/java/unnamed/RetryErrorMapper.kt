/*
 * maps a send failure to LoadFailed, so the entry turns ERROR_SENDING.
 */
package unnamed

class RetryErrorMapper(val item: MessageState.SendableItem.SendableTextMessage) : Function1<Throwable, PagingEvent> {
    override fun invoke(p1: Any?): Any? {
        return PagingEvent.LoadFailed(item.id, p1 as Throwable)
    }

}
