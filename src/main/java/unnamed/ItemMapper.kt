/*
 * wraps a server message in ItemReceived, keyed by the pending entry's id so the reducer replaces
 * it.
 */
package unnamed

class ItemMapper(val item: MessageState.SendableItem.SendableTextMessage) : Function1<ItemModel, PagingEvent.ItemReceived> {
    override fun invoke(p1: Any?): Any? {
        return PagingEvent.ItemReceived(item.id, p1 as ItemModel)
    }

}
