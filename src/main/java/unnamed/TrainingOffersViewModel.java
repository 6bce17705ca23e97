/*
 * Drives the offer screen as a reducer store: four sources merge into one action stream,
 * OffersStateReducer folds each action into State, and views render it. The constructor wires the
 * sources, builds the store over them, then fires refreshTrigger once. Offer clicks and reject-all
 * clicks push the chosen offer, or null, into offerSelector and then clear navigator. onBind shows
 * at most one overlay and routes the view's refresh events to OffersRenderer.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.EmptyList;

import java.util.List;

public final class TrainingOffersViewModel extends BaseViewModel {

    public final List<DriverOffer> offers;
    /**
     * Cleared by both click handlers right after the choice goes to offerSelector.
     */
    public final TaskQueue2 navigator;
    /**
     * Its items sink gets the clicked DriverOffer, or null on reject-all.
     */
    public final OfferPickSource offerSelector;
    public final AppSettings resultHandler;
    public final ReducerStore<State, Action> stateFlow;
    public final SubscribableSource<Action> actions;
    /**
     * Fired once at the end of construction; the second merged source maps it through
     * TriggerMapper.
     */
    public final TypedSupplier<Unit> refreshTrigger;

    public TrainingOffersViewModel(TaskQueue2 navigator, OfferPickSource offerSelector, List<DriverOffer> offers, AppSettings resultHandler) {
        this.navigator = navigator;
        this.offerSelector = offerSelector;
        this.offers = offers;
        this.resultHandler = resultHandler;
        this.refreshTrigger = new EventSubjectImpl();
        // Sources: offers from OffersSupplier filtered by OrderTypePredicate, mapped by
        // OffersMapper and passed to OrderTariffsLoader; refreshTrigger via TriggerMapper; and the
        // RefreshSelector and ResultExtractor bindings, each through Rx.debounce at 500 ms and
        // mapped by FirstOverlayMapper or PendingMapper, all three on SourceFactories.scheduler().
        this.actions = FlowKt.shareFlow(FlowKt.mergeArray(new SubscribableSource[]{
            new TransformingSubscriber(new SubscribeOnWrapper(new SafeSource(new SubscribeWrapper(new OffersSupplier(this)), OrderTypePredicate.INSTANCE), OffersMapper.INSTANCE), new OrderTariffsLoader(this)),
            new ScheduledSource(new SubscribeOnWrapper(refreshTrigger, TriggerMapper.INSTANCE), SourceFactories.scheduler()),
            new ScheduledSource(new SubscribeOnWrapper(Rx.debounce(addBinding(RefreshSelector.INSTANCE), 500L), FirstOverlayMapper.INSTANCE), SourceFactories.scheduler()),
            new ScheduledSource(new SubscribeOnWrapper(Rx.debounce(addBinding(ResultExtractor.INSTANCE), 500L), PendingMapper.instance), SourceFactories.scheduler())
        }));
        // Built after actions, its input. Mask 31 picks every default: empty offers, loading
        // false, progress 100, no overlay shown.
        this.stateFlow = new ReducerStore(new State(null, false, 0, false, false, 31), OffersStateReducer.INSTANCE, actions);
        // Comes after actions is built, so this Unit enters the merged stream through the second
        // source.
        this.refreshTrigger.accept(Unit.INSTANCE);
        // Both click subscriptions go through Rx.debounce at 500 ms and are kept in disposables
        // with the view model's other subscriptions.
        this.disposables.addChild(Rx.subscribe(Rx.debounce(addBinding(OffersSelector.INSTANCE), 500L), false, null, null, null, new OfferClickHandler(), 15));
        this.disposables.addChild(Rx.subscribe(Rx.debounce(addBinding(CompletionSelector.INSTANCE), 500L), false, null, null, null, new CompletionClickHandler(), 15));
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return this.stateFlow;
    }

    @Override
    public void onBind(StateView stateView, CompositeDisposable disposable) {
        BiddingContract view = (BiddingContract) stateView;
        // Flags are read at bind time: first unshown shows the first overlay, first shown with
        // second unshown shows the second, both shown shows neither.
        if (!((State) getState()).firstOverlayShowed) {
            view.showFirstOverlay();
        }
        if (((State) getState()).firstOverlayShowed && !((State) getState()).secondOverlayShowed) {
            view.showSecondOverlay();
        }
        // Held in the bind's own disposable, not the view model's.
        disposable.addChild(Rx.subscribe(Rx.debounce(view.refreshEvents(), 500L), false, null, null, null, new OffersRenderer(view), 15));
    }

    /**
     * Finished and both overlay actions must be their INSTANCE singletons: the reducer matches
     * them with Intrinsics.areEqual, Action doesn't override equals, so a new instance reaches the
     * throwing branch.
     */
    public static abstract class Action {
        public Action() {
        }

        public static final class Finished extends Action {
            public static final Finished INSTANCE = new Finished();
        }

        /**
         * A progress of 0 also empties offers in the reducer; other values change progress only.
         */
        public static final class Progress extends Action {
            public final int progress;

            public Progress(int progress) {
                this.progress = progress;
            }
        }

        public static final class OffersLoaded extends Action {
            public final List<DriverOffer> offers;

            public OffersLoaded(List<DriverOffer> offers) {
                this.offers = offers;
            }
        }

        public static final class FirstOverlayShown extends Action {
            public static final FirstOverlayShown INSTANCE = new FirstOverlayShown();
        }

        public static final class SecondOverlayShown extends Action {
            public static final SecondOverlayShown INSTANCE = new SecondOverlayShown();
        }
    }

    public static final class State {
        public final List<DriverOffer> offers;
        public final boolean _loading;
        public final int progress;
        public final boolean firstOverlayShowed;
        public final boolean secondOverlayShowed;

        public State(List<DriverOffer> offers, boolean _loading, int progress, boolean firstOverlayShowed, boolean secondOverlayShowed) {
            this.offers = offers;
            this._loading = _loading;
            this.progress = progress;
            this.firstOverlayShowed = firstOverlayShowed;
            this.secondOverlayShowed = secondOverlayShowed;
        }

        public State() {
            // Mask 31 overrides the null passed in: offers become the empty list and progress 100,
            // not 0.
            this((List) null, false, 0, false, false, 31);
        }

        // Each set bit in the mask selects the default for the matching argument
        public State(List offers, boolean loading, int progress, boolean firstOverlayShowed, boolean secondOverlayShowed, int mask) {
            // Bits: 1 offers (EmptyList), 2 loading (false), 4 progress (100), 8 first overlay
            // (false), 16 second overlay (false). For mask 20 = 4+16, progress is 100 and
            // secondOverlayShowed false.
            offers = (mask & 1) != 0 ? EmptyList.INSTANCE : offers;
            loading = (mask & 2) != 0 ? false : loading;
            progress = (mask & 4) != 0 ? 100 : progress;
            firstOverlayShowed = (mask & 8) != 0 ? false : firstOverlayShowed;
            secondOverlayShowed = (mask & 16) != 0 ? false : secondOverlayShowed;
            this.offers = offers;
            this._loading = loading;
            this.progress = progress;
            this.firstOverlayShowed = firstOverlayShowed;
            this.secondOverlayShowed = secondOverlayShowed;
        }

        // Each set bit in the mask keeps the matching value of the given state
        public static State copy(State state, List offers, boolean _loading, int progress, boolean firstOverlayShowed, boolean secondOverlayShowed, int mask) {
            // Bits match the constructor's. For mask 27 = 1+2+8+16 only the progress argument is
            // used; the others come from state.
            if ((mask & 1) != 0) {
                offers = state.offers;
            }
            if ((mask & 2) != 0) {
                _loading = state._loading;
            }
            if ((mask & 4) != 0) {
                progress = state.progress;
            }
            if ((mask & 8) != 0) {
                firstOverlayShowed = state.firstOverlayShowed;
            }
            if ((mask & 16) != 0) {
                secondOverlayShowed = state.secondOverlayShowed;
            }
            return new State(offers, _loading, progress, firstOverlayShowed, secondOverlayShowed);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("State(offers=");
            sb.append(this.offers);
            sb.append(", loading=");
            sb.append(this._loading);
            sb.append(", progress=");
            sb.append(this.progress);
            sb.append(", firstOverlayShowed=");
            sb.append(this.firstOverlayShowed);
            sb.append(", secondOverlayShowed=");
            sb.append(this.secondOverlayShowed);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public int hashCode() {
            List list = this.offers;
            // Combines fields in equals' order with multiplier 31, a null list as 0 and booleans
            // as 1 or 0, so equal states hash alike.
            int result = (list != null ? list.hashCode() : 0) * 31;
            boolean loading = this._loading;
            result = (result + (loading ? 1 : 0)) * 31;
            result = (result + this.progress) * 31;
            boolean first = this.firstOverlayShowed;
            result = (result + (first ? 1 : 0)) * 31;
            boolean second = this.secondOverlayShowed;
            return result + (second ? 1 : 0);
        }

        @Override
        public boolean equals(Object object) {
            if (this != object) {
                if (object instanceof State) {
                    State other = (State) object;
                    // areEqual is null-safe and uses List.equals, so offer lists with equal
                    // contents compare equal.
                    if (Intrinsics.areEqual(this.offers, other.offers)
                        && this._loading == other._loading
                        && this.progress == other.progress
                        && this.firstOverlayShowed == other.firstOverlayShowed
                        && this.secondOverlayShowed == other.secondOverlayShowed) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    public final class CompletionClickHandler extends Lambda implements Function1<Unit, Unit> {
        @Override
        public final Object invoke(Object unit) {
            // Null means no offer chosen; it is sent before navigator is cleared.
            offerSelector.getItems().accept(null);
            navigator.clear();
            return Unit.INSTANCE;
        }

        public CompletionClickHandler() {
            super(1);
        }
    }

    public final class OfferClickHandler extends Lambda implements Function1<DriverOffer, Unit> {
        @Override
        public final Object invoke(Object selected) {
            // The cast makes a non-DriverOffer argument throw ClassCastException.
            offerSelector.getItems().accept((DriverOffer) selected);
            navigator.clear();
            return Unit.INSTANCE;
        }

        public OfferClickHandler() {
            super(1);
        }
    }
}
