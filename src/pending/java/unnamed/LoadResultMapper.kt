package unnamed

/**
 * ItemLoaded comes first so issueId is set before the item is replaced.
 */
class LoadResultMapper(val item: ListItem.SendableItem.SendableTextMessage) : (Pair<CreatedIssue, ItemModel>) -> EventStream<PagingEvent> {
    override fun invoke(p1: Pair<CreatedIssue, ItemModel>): EventStream<PagingEvent> {
        val issue = p1.first
        val message = p1.second
        return ArrayStream(arrayOf<PagingEvent>(PagingEvent.ItemLoaded(issue.id), PagingEvent.ItemReceived(item.id, message)))
    }

}
