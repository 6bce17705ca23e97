package unnamed

/**
 * ties the server message to the temporary item it replaces.
 */
class ItemMapper(val item: ListItem.SendableItem.SendableTextMessage) : (ItemModel) -> PagingEvent.ItemReceived {
    override fun invoke(p1: ItemModel): PagingEvent.ItemReceived {
        return PagingEvent.ItemReceived(item.id, p1)
    }

}
