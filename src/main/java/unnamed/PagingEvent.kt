/*
 * events that the PagingPresenter reducer folds into ChatPagingState; ItemReceived, LoadFailed and
 * Refresh carry the id of a pending sendable message, while ItemLoaded carries the issue id and
 * Retry a whole paginator state.
 */
package unnamed

sealed class PagingEvent {
    class ItemReceived(val index: Int, val item: ItemModel) : PagingEvent()

    class ItemLoaded(val value: Int) : PagingEvent()

    class LoadFailed(val index: Int, error: Throwable) : PagingEvent()

    class Stub(val text: String) : PagingEvent()

    class Retry(val pages: PagingState<MessageState>) : PagingEvent()

    class Message(val message: MessageState.SendableItem) : PagingEvent()

    class Refresh(val value: Int) : PagingEvent()

    object Empty : PagingEvent()

}
