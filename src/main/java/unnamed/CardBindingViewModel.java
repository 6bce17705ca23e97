/*
 * Screen model for choosing and linking a payment method. Three action sources are merged into one
 * shared action stream, which a ReducerStore folds into State: repository payment methods combined
 * with the current booking, refresh requests, and throttled view events. The reducer needs a
 * checked item in the state's list when new cards arrive, and so does the selection handler when a
 * pick comes in; both throw without one. onBind subscribes the view's close clicks and the
 * one-shot LoadFailed and UrlLoaded actions, so errors and URLs reach the view as events rather
 * than as state.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

public final class CardBindingViewModel extends BaseViewModel<CardBindingViewModel.State, CardBindingViewModel.Action, MessagesView> {
    public final CardRepository cardRepository;
    public final BookingRepository bookingRepository;
    /**
     * Its selectedPaymentMethod stream receives each newly picked method.
     */
    public final PaymentNavigator navigator;
    public final Analytics analytics;
    /**
     * Emitting here requests a card reload through the second action source; the constructor fires
     * it once.
     */
    public final EventSubject<Unit> refreshTrigger;
    /**
     * Despite its name this carries Action values, not State. It feeds the store and is filtered
     * again in onBind.
     */
    public final Observable<Action> stateFlow;
    public final ReducerStore<State, Action> store;

    /**
     * Immutable screen snapshot. Equality and hash cover all four fields.
     */
    public static final class State {
        public final boolean refreshing;
        public final List<PaymentMethodItem> paymentMethods;
        public final boolean loading;
        public final boolean isCardAddable;

        public State(boolean refreshing, List<PaymentMethodItem> paymentMethods, boolean loading, boolean isCardAddable) {
            this.refreshing = refreshing;
            this.paymentMethods = paymentMethods;
            this.loading = loading;
            this.isCardAddable = isCardAddable;
        }

        /**
         * Each set mask bit keeps the old field instead of the argument: 1 refreshing, 2
         * paymentMethods, 4 loading, 8 isCardAddable. For example, mask 13 (1+4+8) replaces only
         * paymentMethods, and mask 14 (2+4+8) replaces only refreshing.
         */
        public static State copy(State state, boolean refreshing, List paymentMethods, boolean loading, boolean isCardAddable, int mask) {
            boolean newRefreshing = (mask & 1) != 0 ? state.refreshing : refreshing;
            List newPaymentMethods = (mask & 2) != 0 ? state.paymentMethods : paymentMethods;
            boolean newLoading = (mask & 4) != 0 ? state.loading : loading;
            boolean newIsCardAddable = (mask & 8) != 0 ? state.isCardAddable : isCardAddable;
            Objects.requireNonNull(state);
            return new State(newRefreshing, newPaymentMethods, newLoading, newIsCardAddable);
        }

        /**
         * Defaulting constructor. Bit 1 forces refreshing to false, bit 4 loading to false and bit
         * 8 isCardAddable to true. Bit 2 has no effect, and paymentMethods is always taken. The
         * initial state uses mask 5, so both flags start false and isCardAddable comes from the
         * argument.
         */
        public State(boolean refreshing, List paymentMethods, boolean loading, boolean isCardAddable, int mask) {
            boolean newRefreshing = (mask & 1) != 0 ? false : refreshing;
            boolean newLoading = (mask & 4) != 0 ? false : loading;
            boolean newIsCardAddable = (mask & 8) != 0 ? true : isCardAddable;
            this.refreshing = newRefreshing;
            this.paymentMethods = paymentMethods;
            this.loading = newLoading;
            this.isCardAddable = newIsCardAddable;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof State) {
                    State state = (State) obj;
                    if (this.refreshing == state.refreshing && Intrinsics.areEqual(this.paymentMethods, state.paymentMethods)
                            && this.loading == state.loading && this.isCardAddable == state.isCardAddable) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, counting true as 1 and a
            // null list as 0.
            int result = (this.refreshing ? 1 : 0) * 31;
            List<PaymentMethodItem> list = this.paymentMethods;
            result = (result + (list != null ? list.hashCode() : 0)) * 31;
            result = (result + (this.loading ? 1 : 0)) * 31;
            return result + (this.isCardAddable ? 1 : 0);
        }

        @Override
        public String toString() {
            return StringBuilders.appendBoolean(StringBuilders.newBuilder("State(refreshing=").append(this.refreshing)
                    .append(", paymentMethods=").append(this.paymentMethods).append(", loading=")
                    .append(this.loading).append(", isCardAddable="), this.isCardAddable, ")");
        }
    }

    /**
     * Inputs to the reducer. Any subclass other than those declared here makes it throw
     * NoWhenBranchMatchedException.
     */
    public static abstract class Action {
        public Action() {
        }

        public Action(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static final class CardsLoaded extends Action {
            public final List<PaymentMethod> cards;
            public final boolean linkable;

            public CardsLoaded(List<? extends PaymentMethod> cards, boolean linkable) {
                super(null);
                this.cards = (List<PaymentMethod>) cards;
                this.linkable = linkable;
            }
        }

        public static final class LoadFailed extends Action {
            public final Throwable error;

            public LoadFailed(Throwable error) {
                super(null);
                this.error = error;
            }
        }

        public static final class RefreshStarted extends Action {
            /**
             * The reducer matches this singleton with areEqual, and the class keeps Object
             * equality, so only INSTANCE is recognized. A fresh instance falls through to the
             * exception branch; the same holds for the two singletons below.
             */
            public static final RefreshStarted INSTANCE = new RefreshStarted();

            public RefreshStarted() {
                super(null);
            }
        }

        public static final class RefreshFinished extends Action {
            public static final RefreshFinished INSTANCE = new RefreshFinished();

            public RefreshFinished() {
                super(null);
            }
        }

        public static final class LoadingStarted extends Action {
            public static final LoadingStarted INSTANCE = new LoadingStarted();

            public LoadingStarted() {
                super(null);
            }
        }

        /**
         * Carries a URL to the view. Equality and hash use only url, with a null url hashing to 0.
         */
        public static final class UrlLoaded extends Action {
            public final String url;

            public UrlLoaded(String url) {
                super(null);
                this.url = url;
            }

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof UrlLoaded) {
                        UrlLoaded urlLoaded = (UrlLoaded) obj;
                        if (Intrinsics.areEqual(this.url, urlLoaded.url)) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                String str = this.url;
                return str != null ? str.hashCode() : 0;
            }

            @Override
            public String toString() {
                return StringBuilders.appendString(StringBuilders.newBuilder("UrlLoaded(url="), this.url, ")");
            }
        }
    }

    public CardBindingViewModel(PaymentMethod selectedMethod, CardRepository cardRepository, BookingRepository bookingRepository, PaymentNavigator navigator, Analytics analytics, Project project) {
        this.cardRepository = cardRepository;
        this.bookingRepository = bookingRepository;
        this.navigator = navigator;
        this.analytics = analytics;
        // Created before the sources so it can be merged into the refresh stream below.
        this.refreshTrigger = EventRelay.create();
        Observable[] sources = new Observable[3];
        // Source 0: the repository's payment methods combined with the mapped booking stream,
        // delivered on the main scheduler.
        sources[0] = new ObserveOnSource(
                AsyncUtils.combine(cardRepository.observePaymentMethods(),
                        new MapSource(bookingRepository.observeBooking(), BookingMapper.INSTANCE),
                        PaymentMethodsCombiner.INSTANCE),
                SchedulerProvider.main());
        Observable[] refreshSources = new Observable[2];
        refreshSources[0] = this.refreshTrigger;
        refreshSources[1] = addBinding(RefreshRequestsGetter.INSTANCE);
        // Source 1: the trigger and the view's refresh requests merged, each one expanded into
        // actions by CardsRefreshMapper.
        sources[1] = new ObserveOnSource(
                new FlatMapSource(FlowKt.mergeArray(refreshSources), new CardsRefreshMapper(this)),
                SchedulerProvider.main());
        // Source 2: view events throttled with a window of 500 and mapped into actions by
        // ViewEventMapper.
        sources[2] = new ObserveOnSource(
                new FlatMapSource(Rx.throttle(addBinding(ViewEventsGetter.INSTANCE), 500L), new ViewEventMapper(this)),
                SchedulerProvider.main());
        // All three sources are merged and shared, so the store and the onBind filters read one
        // stream.
        this.stateFlow = FlowKt.shareFlow(FlowKt.mergeArray(sources));
        // The start list checks selectedMethod, and an existing booking turns on the switch limits
        // in toPaymentMethods.
        List<PaymentMethodItem> paymentMethods = toPaymentMethods(cardRepository.getPaymentMethods(), selectedMethod, bookingRepository.currentBooking() != null);
        // Stays true unless the project settings give a payment type set. For example, a set
        // without PaymentType.CARD makes it false, while a null project keeps it true.
        boolean isCardAddable = true;
        if (project != null) {
            ProjectSettings paymentSettings = project.settings;
            if (paymentSettings != null) {
                Set<PaymentType> paymentTypes = paymentSettings.paymentTypes;
                if (paymentTypes != null) {
                    isCardAddable = paymentTypes.contains(PaymentType.CARD);
                }
            }
        }
        State initialState = new State(false, paymentMethods, false, isCardAddable, 5);

        // Pure fold from one action to the next state. Every branch goes through State.copy, and
        // only the fields its mask leaves unset change.
        final class Reducer extends LambdaBase implements Function2<State, Action, State> {
            @Override
            public Object invoke(Object stateArg, Object actionArg) {
                State state = (State) stateArg;
                Action action = (Action) actionArg;
                State newState;
                if (action instanceof Action.CardsLoaded) {
                    // Finds the item currently checked. The search throws NoSuchElementException
                    // when none is, so the list must keep a checked item.
                    Iterator<PaymentMethodItem> iterator = state.paymentMethods.iterator();
                    PaymentMethodItem checkedItem;
                    do {
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        checkedItem = iterator.next();
                    } while (checkedItem.selection != PaymentMethodItem.Selection.CHECK);
                    PaymentMethod checkedMethod = checkedItem.method;
                    Action.CardsLoaded cardsLoaded = (Action.CardsLoaded) action;
                    // Mask 13 keeps refreshing, loading and isCardAddable and rebuilds only the
                    // list. It keeps the previous checked method and passes linkable as the
                    // booking flag.
                    newState = State.copy(state, false, CardBindingViewModel.this.toPaymentMethods(cardsLoaded.cards, checkedMethod, cardsLoaded.linkable), false, false, 13);
                } else if (action instanceof Action.LoadFailed) {
                    // Mask 10 keeps the list and isCardAddable and clears both refreshing and
                    // loading.
                    newState = State.copy(state, false, null, false, false, 10);
                } else if (Intrinsics.areEqual(action, Action.RefreshStarted.INSTANCE)) {
                    // Mask 14 changes only refreshing: true here, false in the next branch.
                    newState = State.copy(state, true, null, false, false, 14);
                } else if (Intrinsics.areEqual(action, Action.RefreshFinished.INSTANCE)) {
                    newState = State.copy(state, false, null, false, false, 14);
                } else if (Intrinsics.areEqual(action, Action.LoadingStarted.INSTANCE)) {
                    // Mask 11 changes only loading: true when loading starts, and false again once
                    // a URL arrives.
                    newState = State.copy(state, false, null, true, false, 11);
                } else {
                    if (!(action instanceof Action.UrlLoaded)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    newState = State.copy(state, false, null, false, false, 11);
                }
                return newState;
            }

            Reducer() {
                super(2);
            }
        }

        Reducer reducer = new Reducer();
        // The store starts from initialState and folds each action from stateFlow through the
        // reducer.
        this.store = new ReducerStore<>(initialState, reducer, this.stateFlow);
        // Requests the first card reload through source 1 once the store exists.
        this.refreshTrigger.onNext(Unit.INSTANCE);

        // Forwards a newly picked payment method unless it is the one already checked.
        final class PaymentSelectionHandler extends LambdaBase implements Function1<PaymentMethodItem, Unit> {
            @Override
            public Object invoke(Object itemArg) {
                PaymentMethodItem item = (PaymentMethodItem) itemArg;
                // Reads the current state on each pick, so the comparison uses the latest checked
                // item.
                for (PaymentMethodItem current : CardBindingViewModel.this.getState().paymentMethods) {
                    if (current.selection == PaymentMethodItem.Selection.CHECK) {
                        // A pick equal to the checked item sends nothing.
                        if (!Intrinsics.areEqual(current, item)) {
                            CardBindingViewModel.this.navigator.selectedPaymentMethod().onNext(item.method);
                        }
                        return Unit.INSTANCE;
                    }
                }
                // Reached only when the current list has no checked item.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            PaymentSelectionHandler() {
                super(1);
            }
        }

        // Picks are throttled with a window of 500. They are handled for the model's lifetime
        // through its own disposables rather than per bind.
        this.disposables.addChild(AsyncUtils.onEach(Rx.throttle(addBinding(CardsGetter.INSTANCE), 500L), false, null, null, null, new PaymentSelectionHandler(), 15));
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return this.store;
    }

    /**
     * Builds one item per method, in order. Any item equal to selectedMethod is checked, and
     * without a booking every item is enabled.
     */
    public final List<PaymentMethodItem> toPaymentMethods(List<? extends PaymentMethod> cards, PaymentMethod selectedMethod, boolean hasBooking) {
        ArrayList<PaymentMethodItem> items = new ArrayList<>(Checks.capacityFor(cards, 10));
        for (PaymentMethod next : cards) {
            PaymentMethodItem.Selection selection = PaymentMethodItem.Selection.CHECK;
            if (!Intrinsics.areEqual(next, selectedMethod)) {
                selection = null;
            }
            boolean enabled = true;
            // With a booking only some switches away from the selected method are allowed.
            if (hasBooking && !Intrinsics.areEqual(next, selectedMethod)) {
                // Worked case: with a booking and cash selected, a CardMethod row stays enabled
                // while a ContractMethod row is disabled.
                if (Intrinsics.areEqual(selectedMethod, PaymentMethod.CashMethod.INSTANCE)) {
                    enabled = next instanceof PaymentMethod.CardMethod || next instanceof PaymentMethod.GooglePayMethod;
                } else if (Intrinsics.areEqual(selectedMethod, PaymentMethod.SberbankMethod.INSTANCE)) {
                    enabled = next instanceof PaymentMethod.CashMethod || next instanceof PaymentMethod.CardMethod
                            || next instanceof PaymentMethod.GooglePayMethod;
                } else if ((selectedMethod instanceof PaymentMethod.CardMethod)
                        || Intrinsics.areEqual(selectedMethod, PaymentMethod.ContractMethod.INSTANCE)
                        || (selectedMethod instanceof PaymentMethod.GooglePayMethod)
                        || Intrinsics.areEqual(selectedMethod, PaymentMethod.ApplePayMethod.INSTANCE)) {
                    // These selected kinds allow no switch, so every other row is disabled.
                    enabled = false;
                } else {
                    // Any other selected value, null included, throws here once hasBooking is true
                    // and the list holds a different method.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            items.add(new PaymentMethodItem(next, selection, enabled));
        }
        return items;
    }

    @Override
    public void onBind(MessagesView view, CompositeDisposable disposable) {
        MessagesView messagesView = view;
        // Close clicks, throttled and tagged with a fixed string, go to DialogConsumer. The
        // subscription ends with the bind's disposable.
        disposable.addChild(AsyncUtils.onEach(TaxiUtils.mapFlowWithTag(Rx.throttle(messagesView.observeClose(), 500L),
                "Привязка карты (клиент)", null, 2), false, null, null, null, new DialogConsumer(messagesView), 15));
        // Only LoadFailed actions pass, so each failure is shown once rather than kept in State.
        disposable.addChild(AsyncUtils.onEach(new MapSource(new FilteredSource(this.stateFlow, EventTypeFilter.LOAD_FAILED_FILTER), CastToPaymentError.INSTANCE),
                false, null, null, null, new PaymentErrorConsumer(messagesView), 15));
        // UrlLoaded actions go to UrlConsumer together with the model and the view.
        disposable.addChild(AsyncUtils.onEach(new MapSource(new FilteredSource(this.stateFlow, EventTypeFilter.URL_LOADED_FILTER), UrlLoadedCast.INSTANCE),
                false, null, null, null, new UrlConsumer(this, messagesView), 15));
    }
}
