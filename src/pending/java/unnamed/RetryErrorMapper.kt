package unnamed

/**
 * a failed send to an existing issue marks the item ERROR_SENDING.
 */
class RetryErrorMapper(val item: ListItem.SendableItem.SendableTextMessage) : (Throwable) -> PagingEvent {
    override fun invoke(p1: Throwable): PagingEvent {
        return PagingEvent.LoadFailed(item.id, p1)
    }

}
