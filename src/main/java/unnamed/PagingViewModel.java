/*
 * Backs a paged order-history screen. A Paginator requests each page i from remoteSource, choosing
 * the fetch call from the profile's mode on every load. The paginator's states and the
 * refreshSignal stream are each mapped to actions, observed through the main scheduler, merged,
 * and folded into a ReducerStore by HistoryPagingReducer. The constructor also binds UI streams:
 * back and navigation clicks leave the screen, and item clicks open order details. Refresh and
 * retry send paginator commands, and scroll positions near the end ask for more. Every binding's
 * subscription is added to disposables.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PagingViewModel extends BaseViewModel<PagingViewModel.State, PagingViewModel.Action, UiStateSource> {
    public static final Companion2 COMPANION = new Companion2(null);

    public final AppConfig pager;
    public final RegistrationPermissionChecker remoteSource;
    public final AppSettings driverSource;

    public final Paginator<BaseOrder> pagingSource;
    public final TypedSupplier<Integer> refreshSignal;

    public final ReducerStore<State, Action> store;

    public PagingViewModel(AppConfig pager,
                           RegistrationPermissionChecker remoteSource,
                           AppSettings driverSource,
                           EventChannel channel) {
        this.pager = pager;
        this.remoteSource = remoteSource;
        this.driverSource = driverSource;
        // Each page load reads the profile again. Mode ordinal 0 uses fetchOrders and 1 uses
        // fetchOtherOrders for that page; any other mode throws UnreachableStateException.
        Paginator.PageLoader<BaseOrder> pageSourceFactory = new Paginator.PageLoader<BaseOrder>() {
            @Override
            public final SingleValue<PagedList<BaseOrder>> loadPage(int i, PagedList<BaseOrder> lastPage) {
                SingleValue<List<BaseOrder>> source;
                switch (PagingViewModel.this.pager.requireProfile().mode.ordinal()) {
                    case 0:
                        source = PagingViewModel.this.remoteSource.fetchOrders(10, i);
                        break;
                    case 1:
                        source = PagingViewModel.this.remoteSource.fetchOtherOrders(10, i);
                        break;
                    default:
                        throw new UnreachableStateException();
                }
                PagingMapper mapper = PagingMapper.INSTANCE;
                // The fetched list is mapped to a ListPage, which gives the PagedList type that
                // loadPage must return.
                return new MapSingle(source, mapper);
            }
        };
        this.pagingSource = new Paginator<>(pageSourceFactory);
        this.refreshSignal = new EventSubjectImpl<>();
        UserProfile.UserRole mode0 = pager.requireProfile().mode;
        // The mode is read once here, while page loads read it again each time. Mask 6 starts the
        // state with a new PagingState and null orders.
        State initialState = new State(mode0, null, null, 6);
        HistoryPagingReducer reducer = HistoryPagingReducer.INSTANCE;
        SubscribableSource[] sources = new SubscribableSource[2];
        ObservableState<PagingState<BaseOrder>> pagingState = this.pagingSource.states;

        // ListResultMapper, which is given this view model, turns paginator states into store
        // actions.
        ListResultMapper selector = new ListResultMapper(this);
        SubscribableSource first = new SubscribeOnWrapper(pagingState, selector);
        SourceFactory clock = SchedulerProvider.main();
        // Both sources go through SchedulerProvider.main() before merging, so their actions reach
        // the store through the same scheduler.
        sources[0] = new ObserveOnSource(first, clock);
        WrapInt dropMapper = WrapInt.INSTANCE;
        SubscribableSource second = new SubscribeOnWrapper(refreshSignal, dropMapper);
        SourceFactory clock1 = SchedulerProvider.main();
        sources[1] = new ObserveOnSource(second, clock1);
        SubscribableSource merged = FlowKt.mergeArray(sources);
        store = new ReducerStore<>(initialState, reducer, merged);

        // Back presses and navigation clicks are merged before throttling, so a burst of either
        // within 500 causes at most one exit.
        disposables.add(Rx.subscribeBy(Rx.throttleFirst(FlowKt.merge(addBinding(PagingEventSelector.BACK_PRESSES), addBinding(PagingEventSelector.NAVIGATION_CLICKS)), 500L), false, null, null, null, new PagingActionHandler(0, channel), 15));

        // Opens the details screen of the clicked order
        final class PageTracker extends LambdaBase implements Function1<Integer, UnitValue> {
            @Override
            public Object invoke(Object o) {
                int num = ((Number) o).intValue();
                // Reads the store's current state at click time, so a click is resolved against
                // the orders loaded so far.
                Iterable<BaseOrder> orders = getState().orders;
                if (orders != null) {
                    Iterator<BaseOrder> iterator = orders.iterator();
                    Object item;
                    // Linear search for the first order whose id equals the clicked value. When
                    // the iterator runs out, item is null and nothing opens.
                    do {
                        if (!iterator.hasNext()) {
                            item = null;
                            break;
                        }
                        item = iterator.next();
                    } while (((BaseOrder) item).getId() != num);
                    BaseOrder order = (BaseOrder) item;
                    if (order != null) {
                        channel.navigateTo(OrderDetailsFragment.Companion.newInstance(order, null));
                    }
                }
                return UnitValue.INSTANCE;
            }

            PageTracker() {
                super(1);
            }
        }

        disposables.add(Rx.subscribeBy(Rx.throttleFirst(addBinding(IntEventSelector.ITEM_CLICKS), 500L), false, null, null, null, new PageTracker(), 15));

        // startWith emits one UnitValue right away, so a REFRESH command is sent as soon as this
        // subscribes, without any user action.
        disposables.add(Rx.subscribeBy(FlowKt.startWith(Rx.throttleFirst(addBinding(PagingEventSelector.REFRESH_REQUESTS), 500L), UnitValue.INSTANCE), false, null, null, null, new PagingActionHandler(1, this), 15));
        // Retry clicks send LOAD_NEXT_PAGE, the same command the scroll handler sends.
        disposables.add(Rx.subscribeBy(Rx.throttleFirst(addBinding(PagingEventSelector.RETRY_CLICKS), 500L), false, null, null, null, new PagingActionHandler(2, this), 15));

        // Requests the next page when the visible position gets close to the end of the loaded items
        final class LoadMoreHandler extends LambdaBase implements Function1<Integer, UnitValue> {
            @Override
            public Object invoke(Object o) {
                int num = ((Number) o).intValue();
                // Fires when fewer than 5 loaded items lie past the position. With 10 items,
                // position 6 leaves 4 and requests a page, but position 5 leaves 5 and does not.
                // The check runs on every scroll event, so the command can be sent more than once
                // near the end.
                if (getState().pagingState.getContentSize() - num < 5) {
                    pagingSource.commands.onNext(PagingCommand.LOAD_NEXT_PAGE);
                }
                return UnitValue.INSTANCE;
            }

            LoadMoreHandler() {
                super(1);
            }
        }

        // Scroll positions are not throttled, unlike the click streams.
        disposables.add(Rx.subscribeBy(addBinding(IntEventSelector.SCROLL_POSITIONS), false, null, null, null, new LoadMoreHandler(), 15));
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return store;
    }

    public static abstract class Action {
        public static final class Loaded extends Action {
            public final PagingState<TripState> pagingState;
            public final List<BaseOrder> orders;

            public Loaded(PagingState<TripState> pagingState, List<BaseOrder> orders) {
                super(null);
                this.pagingState = pagingState;
                this.orders = orders;
            }
        }

        public static final class Dropped extends Action {
            public final int itemId;

            public Dropped(int itemId) {
                super(null);
                this.itemId = itemId;
            }
        }

        public Action() {
        }

        public Action(ConstructorMarker constructorMarker) {

        }
    }

    public static final class State {
        public final UserProfile.UserRole mode;
        public final PagingState<TripState> pagingState;
        public final List<BaseOrder> orders;

        public State(UserProfile.UserRole mode, PagingState<TripState> pagingState, List<BaseOrder> orders) {
            this.mode = mode;
            this.pagingState = pagingState;
            this.orders = orders;
        }

        public static State copy(State state, UserProfile.UserRole mode, PagingState pagingState, List list, int i) {
            // A set bit keeps that field from state: 1 for mode, 2 for pagingState, 4 for orders.
            // When bit 2 or 4 is clear, the argument is used instead. The reducer passes 1, which
            // keeps the mode and replaces the other two fields.
            UserProfile.UserRole newMode = (i & 1) != 0 ? state.mode : null;
            PagingState<TripState> newPagingState = (i & 2) != 0 ? state.pagingState : pagingState;
            List newOrders = (i & 4) != 0 ? state.orders : list;
            Objects.requireNonNull(state);
            return new State(newMode, newPagingState, newOrders);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof State)) {
                return false;
            }
            State state = (State) other;
            return Equality.areEqual(mode, state.mode) && Equality.areEqual(pagingState, state.pagingState) && Equality.areEqual(orders, state.orders);
        }

        @Override
        public int hashCode() {
            UserProfile.UserRole currentMode = mode;
            // A null field hashes as 0, and the fields combine as ((mode * 31) + pagingState) * 31
            // + orders, covering the same fields that equals compares.
            int hash = (currentMode != null ? currentMode.hashCode() : 0) * 31;
            PagingState<TripState> content = pagingState;
            int hash2 = (hash + (content != null ? content.hashCode() : 0)) * 31;
            List<BaseOrder> orders = this.orders;
            return hash2 + (orders != null ? orders.hashCode() : 0);
        }

        @Override
        public String toString() {
            return StringBuilderUtils.startBuilder("State(mode=").append(mode).append(", pagingState=").append(pagingState).append(", orders=").append(orders).append(")").toString();
        }

        /**
         * Starts with the given mode and null orders. Bit 2 of i chooses between a new PagingState
         * and null; the view model passes 6, which sets that bit.
         */
        public State(UserProfile.UserRole mode, PagingState pagingState, List list, int i) {
            PagingState<TripState> b = (i & 2) != 0 ? new PagingState<>(null, false, null, false, null, null, 63) : null;
            int i2 = i & 4;
            this.mode = mode;
            this.pagingState = b;
            this.orders = null;
        }
    }

    public static final class Companion2 {
        public Companion2(ConstructorMarker constructorMarker) {
        }
    }
}
