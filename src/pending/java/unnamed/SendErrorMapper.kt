package unnamed

/**
 * a failed issue creation marks the temporary item as ERROR_SENDING.
 */
class SendErrorMapper(val item: ListItem.SendableItem.SendableTextMessage) : (Throwable) -> PagingEvent {
    override fun invoke(p1: Throwable): PagingEvent {
        return PagingEvent.LoadFailed(item.id, p1)
    }

}
