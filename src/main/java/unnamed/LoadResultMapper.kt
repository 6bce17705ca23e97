/*
 * turns a created issue and its first message into two merged events: ItemLoaded storing the issue
 * id, and ItemReceived replacing the pending entry.
 */
package unnamed

class LoadResultMapper(val item: MessageState.SendableItem.SendableTextMessage) : Function1<Pair<CreatedIssue, ItemModel>, SubscribableSource<PagingEvent>> {
    override fun invoke(p1: Any?): Any? {
        val issue = (p1 as Pair<CreatedIssue, ItemModel>).first
        val message = p1.second
        return FlowKt.mergeArray<PagingEvent>(JustSource(PagingEvent.ItemLoaded(issue.id)), JustSource(PagingEvent.ItemReceived(item.id, message)))
    }

}
