/*
 * Stateless, so the one INSTANCE is shared; invoke casts its argument to PagingState without
 * checking the item type and wraps it unchanged.
 */
package unnamed;

/** Each paginator state as the issues list's PagingStateAction. */
public final class PagingStateToAction extends Lambda implements Function1<PagingState<HistoryItem>, IssuesViewModel.PagingAction> {
    public static final PagingStateToAction INSTANCE = new PagingStateToAction();

    public PagingStateToAction() {
        super(1);
    }

    @Override
    public Object invoke(Object state) {
        return new IssuesViewModel.PagingAction.PagingStateAction((PagingState<HistoryItem>) state);
    }
}
