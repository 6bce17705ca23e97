/*
 * Holds one route's editable address list, its price and some view flags, and turns view events
 * into Action values that a reducer folds into State. Click, drop, revert, retry, drag and input
 * events are mapped or flat-mapped through handler objects. They are merged into one shared action
 * stream. That stream feeds the ReducerStore and the two response subscriptions made in onBind.
 * The requestPrice and changeRoute helpers build request sources that first emit Refresh to set
 * loading, then a GetPriceResponse or ChangeRouteResponse for both success and error. The reducer
 * refuses moves into the first slot, swaps items during a drag, restores them on DragEnd, and
 * records which address differs when pricing fails.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The type arguments tie the store's State and Action to ChangeRouteView, the view type that
 * onBind receives.
 */
public final class RouteEditViewModel extends BaseViewModel<RouteEditViewModel.State, RouteEditViewModel.Action, ChangeRouteView> {
    /**
     * Immutable snapshot of the screen. Every reducer branch returns a new instance through copy
     * or copy$default instead of changing fields. Drag positions hold -1 in the initial state,
     * after DragEnd and after a successful price response.
     */
    public static final class State {
        public final List<AddressItem> addresses;
        public final boolean addAddressButtonVisible;
        /**
         * Set only by a failed GetPriceResponse. Only a successful price response resets it to
         * null, and the other branches keep its current value through mask bit 128.
         */
        public final ItemType addressToRetryLastOperation;
        public final boolean changeButtonEnabled;
        /**
         * Follows the dragged item's current index through MoveAddress steps. DragEnd reads it to
         * find the item to put back.
         */
        public final int dragEndPosition;
        /**
         * Set by DragStart and kept unchanged through MoveAddress, so DragEnd knows where to
         * reinsert the item.
         */
        public final int dragStartPosition;
        /**
         * Replaced only by a successful price response. The constructor gives the starting value.
         */
        public final int price;
        public final boolean loading;

        public State(List<AddressItem> addresses, int price, boolean loading, boolean addAddressButtonVisible, boolean changeButtonEnabled, int dragStartPosition, int dragEndPosition, ItemType addressToRetryLastOperation) {
            this.addresses = addresses;
            this.price = price;
            this.loading = loading;
            this.addAddressButtonVisible = addAddressButtonVisible;
            this.changeButtonEnabled = changeButtonEnabled;
            this.dragStartPosition = dragStartPosition;
            this.dragEndPosition = dragEndPosition;
            this.addressToRetryLastOperation = addressToRetryLastOperation;
        }

        // bits of mask pick defaults: 4 loading, 16 changeButtonEnabled, 32 and 64 the drag positions
        public State(List list, int price, boolean loading, boolean addAddressButtonVisible, boolean changeButtonEnabled, int dragStartPosition, int dragEndPosition, ItemType addressToRetry, int mask) {
            // Bits 1, 2, 8 and 128 pick no default here. The last field is always built as null,
            // whatever addressToRetry holds. Example: mask 244, which is 4+16+32+64+128, as used
            // for the initial state, gives loading false, the change button off and both drag
            // positions -1.
            this(list, price, (mask & 4) != 0 ? false : loading, addAddressButtonVisible, (mask & 16) != 0 ? false : changeButtonEnabled, (mask & 32) != 0 ? -1 : dragStartPosition, (mask & 64) != 0 ? -1 : dragEndPosition, null);
        }

        // each set bit of mask keeps the current value of the matching field
        public static State copy$default(State state, List list, int price, boolean loading, boolean addAddressButtonVisible, boolean changeButtonEnabled, int dragStartPosition, int dragEndPosition, ItemType addressToRetry, int mask) {
            // Example: mask 251 has every bit but 4 set, so only loading takes the passed value.
            // Mask 190 leaves bits 1 and 64 clear, so only addresses and dragEndPosition are
            // replaced.
            return state.copy((mask & 1) != 0 ? state.addresses : list, (mask & 2) != 0 ? state.price : price, (mask & 4) != 0 ? state.loading : loading, (mask & 8) != 0 ? state.addAddressButtonVisible : addAddressButtonVisible, (mask & 16) != 0 ? state.changeButtonEnabled : changeButtonEnabled, (mask & 32) != 0 ? state.dragStartPosition : dragStartPosition, (mask & 64) != 0 ? state.dragEndPosition : dragEndPosition, (mask & 128) != 0 ? state.addressToRetryLastOperation : addressToRetry);
        }

        public final State copy(List<AddressItem> addresses, int price, boolean loading, boolean addAddressButtonVisible, boolean changeButtonEnabled, int dragStartPosition, int dragEndPosition, ItemType addressToRetryLastOperation) {
            return new State(addresses, price, loading, addAddressButtonVisible, changeButtonEnabled, dragStartPosition, dragEndPosition, addressToRetryLastOperation);
        }

        @Override // java.lang.Object
        public boolean equals(Object object) {
            if (this != object) {
                if (object instanceof State) {
                    State state = (State) object;
                    // Intrinsics.areEqual compares the lists element by element and also treats
                    // two nulls as equal. All eight fields must match for true.
                    if (Intrinsics.areEqual(this.addresses, state.addresses)) {
                        if (this.price == state.price) {
                            if (this.loading == state.loading) {
                                if (this.addAddressButtonVisible == state.addAddressButtonVisible) {
                                    if (this.changeButtonEnabled == state.changeButtonEnabled) {
                                        if (this.dragStartPosition == state.dragStartPosition) {
                                            if ((this.dragEndPosition == state.dragEndPosition) && Intrinsics.areEqual(this.addressToRetryLastOperation, state.addressToRetryLastOperation)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            List<AddressItem> list = this.addresses;
            // Folds the fields with multiplier 31 in the same order equals checks them. Booleans
            // count as 1 or 0 and null references as 0, so equal states get equal hashes.
            int hashCode = (((list != null ? list.hashCode() : 0) * 31) + this.price) * 31;
            int withButtons = (((hashCode + (this.loading ? 1 : 0)) * 31) + (this.addAddressButtonVisible ? 1 : 0)) * 31;
            int withPositions = (((((withButtons + (this.changeButtonEnabled ? 1 : 0)) * 31) + this.dragStartPosition) * 31) + this.dragEndPosition) * 31;
            ItemType address = this.addressToRetryLastOperation;
            return withPositions + (address != null ? address.hashCode() : 0);
        }

        @Override // java.lang.Object
        public String toString() {
            StringBuilder builder = TextUtils2.newBuilder("State(addresses=");
            builder.append(this.addresses);
            builder.append(", price=");
            builder.append(this.price);
            builder.append(", loading=");
            builder.append(this.loading);
            builder.append(", addAddressButtonVisible=");
            builder.append(this.addAddressButtonVisible);
            builder.append(", changeButtonEnabled=");
            builder.append(this.changeButtonEnabled);
            builder.append(", dragStartPosition=");
            builder.append(this.dragStartPosition);
            builder.append(", dragEndPosition=");
            builder.append(this.dragEndPosition);
            builder.append(", addressToRetryLastOperation=");
            builder.append(this.addressToRetryLastOperation);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Closed set of reducer inputs. Every subclass calls the DefaultConstructorMarker constructor
     * with null, and the reducer throws NoWhenBranchMatchedException for any Action it does not
     * list.
     */
    public abstract static class Action {

        public static final class ChangeRouteResponse extends Action {
            /**
             * The reducer treats Failure and Success alike and never reads the integer carried on
             * success.
             */
            public final Outcome<Throwable, Integer> either;

            @Override
            public boolean equals(Object object) {
                if (this != object) {
                    return (object instanceof ChangeRouteResponse) && Intrinsics.areEqual(this.either, ((ChangeRouteResponse) object).either);
                }
                return true;
            }

            @Override
            public int hashCode() {
                Outcome<Throwable, Integer> outcome = this.either;
                if (outcome != null) {
                    return outcome.hashCode();
                }
                return 0;
            }

            @Override
            public String toString() {
                return TextUtils2.newBuilder("ChangeRouteResponse(either=").append(this.either).append(")").toString();
            }

            public ChangeRouteResponse(Outcome<? extends Throwable, Integer> either) {
                super(null);
                // An unchecked cast narrows the wildcard type so the field has one concrete type.
                this.either = (Outcome<Throwable, Integer>) either;
            }
        }

        public static final class DragEnd extends Action {
            /**
             * Use only this instance. DragEnd does not override equals and the reducer matches it
             * with Intrinsics.areEqual against INSTANCE, so any other DragEnd object falls through
             * to NoWhenBranchMatchedException.
             */
            public static final DragEnd INSTANCE = new DragEnd();

            public DragEnd() {
                super(null);
            }
        }

        public static final class DragStart extends Action {
            /**
             * The index in addresses where the drag began. The reducer writes it to both drag
             * positions.
             */
            public final int position;

            @Override // java.lang.Object
            public boolean equals(Object object) {
                if (this != object) {
                    return (object instanceof DragStart) && this.position == ((DragStart) object).position;
                }
                return true;
            }

            @Override // java.lang.Object
            public int hashCode() {
                // The position itself serves as the hash, which is consistent with equals
                // comparing only position.
                return this.position;
            }

            @Override // java.lang.Object
            public String toString() {
                return TextUtils2.appendIntAndString(TextUtils2.newBuilder("DragStart(position="), this.position, ")");
            }

            public DragStart(int position) {
                super(null);
                this.position = position;
            }
        }

        public static final class GetPriceResponse extends Action {
            /**
             * The list that was priced. The reducer adopts it on success or diffs it against the
             * shown list on failure.
             */
            public final List<ItemType> addresses;
            public final Outcome<Throwable, Integer> either;

            @Override
            public boolean equals(Object object) {
                if (this != object) {
                    if (object instanceof GetPriceResponse) {
                        GetPriceResponse getPriceResponse = (GetPriceResponse) object;
                        if (Intrinsics.areEqual(this.either, getPriceResponse.either) && Intrinsics.areEqual(this.addresses, getPriceResponse.addresses)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Outcome<Throwable, Integer> outcome = this.either;
                int i = 0;
                int hashCode = (outcome != null ? outcome.hashCode() : 0) * 31;
                List<ItemType> list = this.addresses;
                if (list != null) {
                    i = list.hashCode();
                }
                return hashCode + i;
            }

            @Override
            public String toString() {
                StringBuilder builder = TextUtils2.newBuilder("GetPriceResponse(either=");
                builder.append(this.either);
                builder.append(", addresses=");
                builder.append(this.addresses);
                builder.append(")");
                return builder.toString();
            }

            public GetPriceResponse(Outcome<? extends Throwable, Integer> either, List<ItemType> addresses) {
                super(null);
                this.either = (Outcome<Throwable, Integer>) either;
                this.addresses = addresses;
            }
        }

        public static final class MoveAddress extends Action {
            /**
             * Indexes into the current addresses. The reducer swaps the two entries rather than
             * shifting the items between them.
             */
            public final int from;
            public final int to;

            @Override
            public boolean equals(Object object) {
                if (this != object) {
                    return (object instanceof MoveAddress) && this.from == ((MoveAddress) object).from && this.to == ((MoveAddress) object).to;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return (this.from * 31) + this.to;
            }

            @Override
            public String toString() {
                return TextUtils2.appendIntAndString(TextUtils2.newBuilder("MoveAddress(from=").append(this.from).append(", to="), this.to, ")");
            }

            public MoveAddress(int from, int to) {
                super(null);
                this.from = from;
                this.to = to;
            }
        }

        public static final class Refresh extends Action {
            /**
             * Matched by Intrinsics.areEqual against INSTANCE with no equals override, so only
             * this instance is recognised. Each request source emits it first.
             */
            public static final Refresh INSTANCE = new Refresh();

            public Refresh() {
                super(null);
            }
        }

        public Action() {
        }

        public Action(DefaultConstructorMarker marker) {
        }
    }

    public final int routeId;
    public final Project parentModel;
    public final RouteApi repository;
    public final AppSettings addressResolver;
    public final TaskQueue2 uiEvents;
    public final TaskQueue2 stateSink;
    /**
     * Address input events pushed here go through OnAddressInput into the shared action stream.
     */
    public final EventSubject<TokenItem> addressInputs;
    /**
     * The intermediate stop limit plus two. Example: a limit of 3 gives 5, so the add button shows
     * only while fewer than 5 addresses are listed.
     */
    public final int maxAddresses;
    /**
     * Shared so the store and the two onBind subscriptions receive the same emissions.
     */
    public final SubscribableSource<Action> actions;
    public final ReducerStore<State, Action> store;

    public RouteEditViewModel(int routeId, Project project, int price, List<ItemType> addresses, RouteApi repository, AppSettings addressResolver, TaskQueue2 uiEvents, TaskQueue2 stateSink) {
        this.routeId = routeId;
        this.parentModel = project;
        this.repository = repository;
        this.addressResolver = addressResolver;
        this.uiEvents = uiEvents;
        this.stateSink = stateSink;
        this.addressInputs = new EventSubjectImpl();
        this.maxAddresses = this.parentModel.settings.maxIntermediateStops + 2;
        // Remove, retry and add clicks pass through Rx.throttle with 500L before their handlers
        // run. Drops, reverts, drag events and address input are not throttled.
        SubscribableSource removeClicks = Rx.throttle(addBinding(RemoveAddressClicks.INSTANCE), 500L);
        OnRemoveAddress onRemoveAddress = new OnRemoveAddress(this);
        SourceFactory computation = SourceFactories.create();
        OnAddressInput onAddressInput = new OnAddressInput(this);
        SourceFactory computation2 = SourceFactories.create();
        SubscribableSource drops = addBinding(DropEvents.INSTANCE);
        OnDrop onDrop = new OnDrop(this);
        SourceFactory computation3 = SourceFactories.create();
        // Drag starts and moves are only mapped. Unlike the handler-based streams, they are not
        // observed on the main thread.
        SubscribeOnWrapper dragStarts = new SubscribeOnWrapper(addBinding(DragStartEvents.INSTANCE), ToDragStart.INSTANCE);
        SubscribeOnWrapper moves = new SubscribeOnWrapper(addBinding(MoveEvents.INSTANCE), ToMoveAddress.INSTANCE);
        SubscribableSource retryClicks = Rx.throttle(addBinding(RetryClicks.INSTANCE), 500L);
        SelectedItemsMapper onRetry = new SelectedItemsMapper(this);
        SourceFactory computation4 = SourceFactories.create();
        SubscribableSource addClicks = Rx.throttle(addBinding(AddAddressClicks.INSTANCE), 500L);
        OnAddAddress onAddAddress = new OnAddAddress(this);
        SourceFactory computation5 = SourceFactories.create();
        SubscribableSource reverts = addBinding(RevertEvents.INSTANCE);
        OnRevert onRevert = new OnRevert(this);
        // One shared stream feeds the store and both filtered subscriptions in onBind, so the
        // handlers run once per event rather than once per subscriber. Reverts are the only
        // handler stream left on the emitting thread.
        this.actions = FlowKt.share(FlowKt.merge(new SubscribableSource[]{new ObserveOnWrapper(new FlatMapSource(removeClicks, onRemoveAddress), computation), new ObserveOnWrapper(new FlatMapSource(this.addressInputs, onAddressInput), computation2), new ObserveOnWrapper(new FlatMapSource(drops, onDrop), computation3), dragStarts, moves, new ObserveOnWrapper(new FlatMapSource(retryClicks, onRetry), computation4), new ObserveOnWrapper(new FlatMapSource(addClicks, onAddAddress), computation5), new FlatMapSource(reverts, onRevert)}));
        // The add button starts visible only while the initial list is shorter than maxAddresses.
        // The change button starts off because it is enabled only once a priced list differs from
        // these constructor addresses.
        List<AddressItem> itemsFrom = toAddressItems(addresses);
        boolean z = true;
        if (addresses.size() >= this.maxAddresses) {
            z = false;
        }
        State initialState = new State(itemsFrom, price, false, z, false, 0, 0, null, 244);
        // Runs once per action from the shared stream. It builds the next State with copy$default,
        // whose mask keeps every untouched field, and captures the constructor's addresses for the
        // change-button comparison.
        final class Reducer extends Lambda implements Function2<State, Action, State> {
            public State invoke(State state, Action action) {
                State next;
                if (Intrinsics.areEqual(action, Action.Refresh.INSTANCE)) {
                    // Mask 251 replaces only loading, so Refresh sets loading true and leaves
                    // everything else as it was.
                    next = State.copy$default(state, null, 0, true, false, false, 0, 0, null, 251);
                } else if (action instanceof Action.DragStart) {
                    int position = ((Action.DragStart) action).position;
                    // Mask 159 leaves bits 32 and 64 clear, so both drag positions become the
                    // start index. The list itself is unchanged.
                    next = State.copy$default(state, null, 0, false, false, false, position, position, null, 159);
                } else if (action instanceof Action.MoveAddress) {
                    Action.MoveAddress move = (Action.MoveAddress) action;
                    List<AddressItem> items;
                    // the first address never moves
                    if (move.to >= 1) {
                        // The list is copied so the previous State's list is never changed.
                        // Example: [A, B, C] with from 2 and to 1 becomes [A, C, B], and
                        // dragEndPosition becomes 1.
                        ArrayList<AddressItem> swapped = new ArrayList<>(state.addresses);
                        AddressItem item = swapped.get(move.from);
                        swapped.set(move.from, swapped.get(move.to));
                        swapped.set(move.to, item);
                        items = swapped;
                    } else {
                        items = state.addresses;
                    }
                    int to = move.to;
                    // When to is below 1 the list stays as it was and dragEndPosition is set to
                    // from, which is still where the item sits. Mask 190 replaces only addresses
                    // and dragEndPosition.
                    next = State.copy$default(state, items, 0, false, false, false, 0, to < 1 ? move.from : to, null, 190);
                } else if (action instanceof Action.ChangeRouteResponse) {
                    Outcome<Throwable, Integer> either = ((Action.ChangeRouteResponse) action).either;
                    if (either instanceof Outcome.Failure) {
                        // Success and failure both only clear loading (mask 251). The outcome
                        // itself is acted on by ChangeRouteResultHandler in onBind.
                        next = State.copy$default(state, null, 0, false, false, false, 0, 0, null, 251);
                    } else {
                        if (!(either instanceof Outcome.Success)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        next = State.copy$default(state, null, 0, false, false, false, 0, 0, null, 251);
                    }
                } else if (action instanceof Action.GetPriceResponse) {
                    Action.GetPriceResponse response = (Action.GetPriceResponse) action;
                    Outcome<Throwable, Integer> either = response.either;
                    if (either instanceof Outcome.Failure) {
                        // Example: shown [A, B] and priced [A, B, C]. Shown minus priced is empty,
                        // so C, from priced minus shown, becomes the retry address. Identical
                        // lists give null.
                        List<ItemType> requested = response.addresses;
                        // Reduces the shown items to plain addresses so they can be diffed against
                        // the priced list.
                        ArrayList<ItemType> current = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(state.addresses, 10));
                        for (AddressItem item : state.addresses) {
                            current.add(item.address);
                        }
                        // remember the address that differs between the shown and the requested route
                        next = State.copy$default(state, null, 0, false, false, false, 0, 0,
                                !CollectionsKt.minus(current, requested).isEmpty() ? CollectionsKt.first(CollectionsKt.minus(current, requested))
                                : !CollectionsKt.minus(requested, current).isEmpty() ? CollectionsKt.first(CollectionsKt.minus(requested, current)) : null, 123);
                    } else {
                        if (!(either instanceof Outcome.Success)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Success adopts the priced list and price, clears loading, resets the
                        // drag positions to -1 and the retry address to null. Example: with
                        // maxAddresses 5, four priced addresses keep the add button visible, while
                        // five hide it.
                        int newPrice = ((Number) ((Outcome.Success) either).value).intValue();
                        next = state.copy(RouteEditViewModel.this.toAddressItems(response.addresses), newPrice, false, response.addresses.size() < RouteEditViewModel.this.maxAddresses, !Intrinsics.areEqual(response.addresses, addresses), -1, -1, null);
                    }
                } else {
                    if (!Intrinsics.areEqual(action, Action.DragEnd.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // put the dragged item back where the drag started
                    ArrayList<AddressItem> reverted = new ArrayList<>(state.addresses);
                    // Needs a prior DragStart, because with positions at -1 the get below fails
                    // with an index error. Example: start 2, list [A, C, B] after one move, end 1.
                    // C is removed to give [A, B], then reinserted at 2, giving [A, B, C].
                    AddressItem item = reverted.get(state.dragEndPosition);
                    reverted.remove(state.dragEndPosition);
                    reverted.add(state.dragStartPosition, item);
                    // Mask 158 replaces addresses and resets both drag positions to -1.
                    next = State.copy$default(state, reverted, 0, false, false, false, -1, -1, null, 158);
                }
                return next;
            }

            public Reducer() {
                super(2);
            }
        }
        // The store is given the initial state, the reducer and the shared action stream.
        this.store = new ReducerStore<>(initialState, new Reducer(), this.actions);
    }

    /**
     * Sends the addresses currently shown, in order, as the route's new stop list. The returned
     * source emits Refresh first, then a ChangeRouteResponse built from the mapped result, or
     * through ToChangeRouteError if the request errors, and is wrapped with the io scheduler.
     */
    public static final SubscribableSource changeRoute(RouteEditViewModel viewModel) {
        RouteApi repository = viewModel.repository;
        int routeId = viewModel.routeId;
        List<AddressItem> items = viewModel.getState().addresses;
        // Strips the AddressItem wrappers down to the plain addresses the request takes.
        ArrayList<ItemType> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (AddressItem item : items) {
            list.add(item.address);
        }
        Flow<HttpResponse> task = ModelMappersKt.toDataFlow(repository.clientBuilder, new ChangeRouteRequest(repository, routeId, list));
        ChangeRouteResultMapper mapper = new ChangeRouteResultMapper(repository);
        MappedSingle mapped = new MappedSingle(task, mapper);
        SingleAsSource source = new SingleAsSource(mapped);
        SubscribableSource responses = FlowKt.startWith(FlowKt.onErrorReturn(new SubscribeOnWrapper(source, ToChangeRouteResponse.INSTANCE), ToChangeRouteError.INSTANCE), Action.Refresh.INSTANCE);
        SourceFactory io = Schedulers.io();
        return new ScheduledObservable(responses, io);
    }

    /**
     * Prices a candidate list that may differ from the shown one. The same list goes to both
     * ToPriceResponse and ToPriceError, so either response carries it back to the reducer for
     * adoption or diffing. Refresh is emitted first.
     */
    public static final SubscribableSource requestPrice(RouteEditViewModel viewModel, List addresses) {
        RouteApi repository = viewModel.repository;
        int routeId = viewModel.routeId;
        Flow<HttpResponse> task = ModelMappersKt.toDataFlow(repository.clientBuilder, new OrderPriceRequest(repository, routeId, addresses));
        PriceResultMapper mapper = new PriceResultMapper(repository);
        MappedSingle mapped = new MappedSingle(task, mapper);
        SingleAsSource source = new SingleAsSource(mapped);
        ToPriceResponse toResponse = new ToPriceResponse(addresses);
        SubscribableSource responses = FlowKt.startWith(FlowKt.onErrorReturn(new SubscribeOnWrapper(source, toResponse), new ToPriceError(addresses)), Action.Refresh.INSTANCE);
        SourceFactory io = Schedulers.io();
        return new ScheduledObservable(responses, io);
    }

    /**
     * Static accessor that lets code outside this class read the latest State.
     */
    public static final State currentState(RouteEditViewModel viewModel) {
        return viewModel.getState();
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return this.store;
    }

    /**
     * The second AddressItem argument is true for every entry but the first, and false for all
     * entries when the list has exactly two. Example: [A, B, C] gives false, true, true, while [A,
     * B] gives false, false.
     */
    public final List<AddressItem> toAddressItems(List<ItemType> list) {
        ArrayList<AddressItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<ItemType> iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            ItemType address = iterator.next();
            items.add(new AddressItem(address, index >= 1 && list.size() != 2));
            index++;
        }
        return items;
    }

    @Override
    public void onBind(ChangeRouteView view, CompositeDisposable composite) {
        ChangeRouteView stateView = view;
        composite.add(Rx.subscribe(Rx.throttle(stateView.navigationClicks(), 500L), false, null, null, null, new UploadRetryAction(0, this), 15));
        composite.add(Rx.subscribe(Rx.throttle(stateView.addAddressClicks(), 500L), false, null, null, null, new UploadRetryAction(1, this), 15));
        composite.add(Rx.subscribe(new SubscribeOnWrapper(new SafeSource(this.actions, RouteResponseFilter.PRIMARY_FILTER), GetPriceResponseCast.INSTANCE), false, null, null, null, new PriceErrorHandler(stateView), 15));
        composite.add(Rx.subscribe(new SubscribeOnWrapper(new SafeSource(this.actions, RouteResponseFilter.ALT_FILTER), ChangeRouteResponseCast.INSTANCE), false, null, null, null, new ChangeRouteResultHandler(this, stateView), 15));
    }
}
