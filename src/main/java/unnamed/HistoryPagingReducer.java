/*
 * Reduces PagingViewModel actions into new immutable states. Loaded replaces the paging state and
 * the order list and keeps the mode. Dropped removes one item id from both the paging content and
 * the orders. Any other action throws UnreachableStateException.
 */
package unnamed;

import java.util.ArrayList;

public final class HistoryPagingReducer extends LambdaBase implements Func2<PagingViewModel.State, PagingViewModel.Action, PagingViewModel.State> {

    public static final HistoryPagingReducer INSTANCE;

    static {
        INSTANCE = new HistoryPagingReducer();
    }

    public HistoryPagingReducer() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        PagingViewModel.State state = (PagingViewModel.State) obj;
        PagingViewModel.Action action = (PagingViewModel.Action) obj2;
        if (action instanceof PagingViewModel.Action.Loaded) {
            PagingViewModel.Action.Loaded loaded = (PagingViewModel.Action.Loaded) action;
            // Mask 1 keeps state.mode and installs the loaded paging state and orders.
            return PagingViewModel.State.copy(state, null, loaded.pagingState, loaded.orders, 1);
        } else if (action instanceof PagingViewModel.Action.Dropped) {
            PagingState pagingState = state.pagingState;
            Iterable content = pagingState.content;
            ArrayList content2 = null;
            // A null content list stays null rather than becoming empty.
            if (content != null) {
                content2 = new ArrayList();
                for (Object element : content) {
                    // Every element whose trip equals the id is removed, not just the first:
                    // content trips 3, 7, 3 with Dropped(3) leave only 7.
                    if (((TripState) element).trip != ((PagingViewModel.Action.Dropped) action).itemId) {
                        content2.add(element);
                    }
                }
            }
            PagingState paging = PagingState.copy(pagingState, content2, false, null, false, null, null, 62);
            Iterable orders = state.orders;
            ArrayList orders2 = null;
            if (orders != null) {
                orders2 = new ArrayList();
                for (Object element2 : orders) {
                    // Orders are filtered by getId against the same id, which keeps them in step
                    // with the paging content.
                    if (((BaseOrder) element2).getId() != ((PagingViewModel.Action.Dropped) action).itemId) {
                        orders2.add(element2);
                    }
                }
            }
            return PagingViewModel.State.copy(state, null, paging, orders2, 1);
        } else {
            throw new UnreachableStateException();
        }
    }
}
