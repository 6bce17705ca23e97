/*
 * Drives an order screen: the constructor merges nine event sources, five of them throttled to 500
 * ms, into one shared Action stream and hands it to a ReducerStore seeded with the order. onBind
 * makes the overlay calls that fit the current status, then subscribes the view to that same
 * stream and to its chat, retry and back clicks. State is an immutable value type changed through
 * copy$default with a field mask. The nested Action classes are the events the store reduces.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.collections.EmptySet;

import java.util.Set;

/**
 * View model for one order screen. It folds every action on the merged stateFlow into an immutable
 * State through TestDriverOrderViewModel$StateReducer.
 */
public final class TestDriverOrderViewModel extends BaseViewModel {
    public final RatingOptionsStore orderStatus;
    /**
     * Refresh events throttled to 500 ms; the merge throttles this stream again at 500 ms before
     * TimerMapper maps each event to an action.
     */
    public final Observable<Unit> timerFlow;
    public final ReducerStore<State, Action> store;
    public final Observable<Action> stateFlow;
    /**
     * Unit events emitted here pass through StatusChangeMapper, which is given this view model,
     * and reach the merge on the main scheduler.
     */
    public final EventSubject<Unit> actionSubject = new EventSubjectImpl<>();

    /**
     * Field order matters here: timerFlow must be set before the merge reads it, and stateFlow
     * before the store is built from it, or each would receive null.
     */
    public TestDriverOrderViewModel(BaseOrder order, RatingOptionsStore orderStatus, EventChannel eventChannel) {
        this.orderStatus = orderStatus;
        // REFRESH makes addBinding use each view's onRefresh stream.
        this.timerFlow = AsyncUtils.throttle(addBinding(OrderViewSelector.REFRESH), 500L);
        // All action sources merge into one shared stream because both the store and onBind
        // subscribe to it. Most branches hand their actions over on Schedulers.main(); the
        // route-click and driver branches have no such hop.
        this.stateFlow = FlowKt.share(FlowKt.merge(new SubscribableSource[] {
                new ObserveOnWrapper(new TransformingSubscriber(this.actionSubject, new StatusChangeMapper(this)), Schedulers.main()),
                new ObserveOnWrapper(FlowKt.map(AsyncUtils.throttle(timerFlow, 500L), new TimerMapper(this)), Schedulers.main()),
                new SubscribeOnWrapper(addBinding(RouteClickSource.INSTANCE), new OrderViewMapper(this)),
                new SubscribeOnWrapper(addBinding(NameGetter.INSTANCE), OnRated.INSTANCE),
                new ObserveOnWrapper(new SubscribeOnWrapper(AsyncUtils.throttle(addBinding(SyncRunner.INSTANCE), 500L), TimeMapper.INSTANCE), Schedulers.main()),
                new ObserveOnWrapper(new SubscribeOnWrapper(addBinding(RatingSource.INSTANCE), RatingMapper.INSTANCE), Schedulers.main()),
                new ObserveOnWrapper(new SubscribeOnWrapper(AsyncUtils.throttle(addBinding(RatingOptionsSource.INSTANCE), 500L), OptionsMapper.INSTANCE), Schedulers.main()),
                new ObserveOnWrapper(new SubscribeOnWrapper(AsyncUtils.throttle(addBinding(WaitingSource.INSTANCE), 500L), WaitingShownMapper.INSTANCE), Schedulers.main()),
                new ObserveOnWrapper(new SubscribeOnWrapper(AsyncUtils.throttle(addBinding(TransportingSource.INSTANCE), 500L), TripMapper.INSTANCE), Schedulers.main())}));
        // Mask 4094 sets every bit except bit 1, so only order comes from the arguments: status
        // becomes DRIVING, both option sets are EmptySet, all six flags are false, and timer and
        // rating are null.
        this.store = new ReducerStore<>(new State(order, null, null, null, null, null, false, false, false, false, false, false, 4094), TestDriverOrderViewModel$StateReducer.INSTANCE, this.stateFlow);
        // This subscription belongs to the view model's own disposables, not the per-bind ones, so
        // it is not tied to a single onBind call.
        this.disposables.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(addBinding(OrderViewSelector.ROUTE_CLICK), 500L), false, null, null, null, new EventChannelHandler(eventChannel), 15));
    }

    /**
     * Static accessor that casts the base class's getState result to State, the type the store was
     * created with.
     */
    public static final State stateOf(TestDriverOrderViewModel viewModel) {
        return (State) viewModel.getState();
    }

    /**
     * Runs for each bound view: it first makes the overlay calls that fit the current status, then
     * adds four subscriptions to the disposables passed in, one on stateFlow and one per click
     * stream.
     */
    @Override
    public void onBind(StateView stateView, CompositeDisposable disposables) {
        OrderView orderView = (OrderView) stateView;
        // Ordinals map as 0 DRIVING, 1 WAITING, 2 TRANSPORTING, 3 RATE; a null status makes the
        // ordinal call throw a NullPointerException.
        switch (((State) getState()).status.ordinal()) {
            case 0:
                // DRIVING: with neither driving flag set only hideEmpty runs, with the first set
                // and the second not only showEmpty runs, and with both set neither runs.
                if (!((State) getState()).firstDrivingOverlayShowed) {
                    orderView.hideEmpty();
                }
                if (((State) getState()).firstDrivingOverlayShowed && !((State) getState()).secondDrivingOverlayShowed) {
                    orderView.showEmpty();
                }
                break;
            case 1:
                // WAITING: hideProgress is called only while waitingOverlayShowed is false.
                if (!((State) getState()).waitingOverlayShowed) {
                    orderView.hideProgress();
                }
                break;
            case 2:
                // TRANSPORTING: showLoading is called only while transportingOverlayShowed is
                // false.
                if (!((State) getState()).transportingOverlayShowed) {
                    orderView.showLoading();
                }
                break;
            case 3:
                // RATE: showProgress is called only while rateOverlayShowed is false;
                // endOverlayShowed is never consulted in this switch.
                if (!((State) getState()).rateOverlayShowed) {
                    orderView.showProgress();
                }
                break;
        }
        // State-flow actions pass through RetryFailurePredicate and TestOrderChangedCast before StateChangeHandler
        // applies them to this view.
        SafeSource safeSource = new SafeSource(this.stateFlow, RetryFailurePredicate.INSTANCE);
        disposables.addChild(AsyncUtils.subscribe(new SubscribeOnWrapper(safeSource, TestOrderChangedCast.INSTANCE), false, null, null, null, new StateChangeHandler(this, orderView), 15));
        // Each click stream is throttled to 500 ms. ControllerStepAction gets 0, 1 or 2 to tell chat,
        // retry and back apart.
        disposables.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(orderView.onChatClick(), 500L), false, null, null, null, new ControllerStepAction(0, orderView), 15));
        disposables.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(orderView.onRetryClick(), 500L), false, null, null, null, new ControllerStepAction(1, orderView), 15));
        disposables.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(orderView.onBackClick(), 500L), false, null, null, null, new ControllerStepAction(2, orderView), 15));
    }

    /**
     * Returns the one store built in the constructor, so every caller reads the same State
     * history.
     */
    @Override
    public ReducerStore<State, Action> getStore() {
        return this.store;
    }

    /**
     * Immutable snapshot of the screen; each change yields a new State, and equals and hashCode
     * cover all twelve fields.
     */
    public static final class State extends Object {
        public final BaseOrder order;
        /**
         * Null in the view model's initial state.
         */
        public final Duration timer;
        public final Status status;
        /**
         * Boxed so it can be null, as it is in the initial state, while RatingOptionsLoaded
         * carries a plain int.
         */
        public final Integer rating;
        /**
         * Both option sets become EmptySet rather than null when their mask bits are set.
         */
        public final Set<String> ratingOptions;
        public final Set<String> selectedRatingOptions;
        /**
         * The six overlay flags start false; onBind reads the first five, while endOverlayShowed
         * appears only in copy, equals, hashCode, toString and the constructors.
         */
        public final boolean firstDrivingOverlayShowed;
        public final boolean secondDrivingOverlayShowed;
        public final boolean waitingOverlayShowed;
        public final boolean transportingOverlayShowed;
        public final boolean rateOverlayShowed;
        public final boolean endOverlayShowed;

        /**
         * onBind switches on the ordinal, so reordering these constants changes which overlay
         * each status shows.
         */
        public enum Status {
            DRIVING,
            WAITING,
            TRANSPORTING,
            RATE
        }

        // A set bit in the mask keeps the current value of that field.
        public static State copy$default(State state, BaseOrder order, Duration timer, Status status, Integer rating, Set ratingOptions, Set selectedRatingOptions, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, int i) {
            // Each field has one bit, in parameter order, from 1 for order up to 2048 for
            // endOverlayShowed. Example: 4091 is 4095 without bit 4, so copy$default(s, null,
            // null, Status.RATE, null, null, null, false, false, false, false, false, false, 4091)
            // returns s with only status changed to RATE.
            BaseOrder newOrder = (i & 1) != 0 ? state.order : order;
            Duration newTimer = (i & 2) != 0 ? state.timer : timer;
            Status newStatus = (i & 4) != 0 ? state.status : status;
            Integer newRating = (i & 8) != 0 ? state.rating : rating;
            Set newRatingOptions = (i & 16) != 0 ? state.ratingOptions : ratingOptions;
            Set newSelectedRatingOptions = (i & 32) != 0 ? state.selectedRatingOptions : selectedRatingOptions;
            boolean firstDrivingOverlayShowed = (i & 64) != 0 ? state.firstDrivingOverlayShowed : z;
            boolean secondDrivingOverlayShowed = (i & 128) != 0 ? state.secondDrivingOverlayShowed : z2;
            boolean waitingOverlayShowed = (i & 256) != 0 ? state.waitingOverlayShowed : z3;
            boolean transportingOverlayShowed = (i & 512) != 0 ? state.transportingOverlayShowed : z4;
            boolean rateOverlayShowed = (i & 1024) != 0 ? state.rateOverlayShowed : z5;

            // Bit 2048, the twelfth, covers endOverlayShowed, so a mask of 4095 copies every field
            // and yields a State equal to the original.
            return new State(newOrder, newTimer, newStatus, newRating, newRatingOptions, newSelectedRatingOptions, firstDrivingOverlayShowed, secondDrivingOverlayShowed, waitingOverlayShowed, transportingOverlayShowed, rateOverlayShowed, (i & 2048) != 0 ? state.endOverlayShowed : z6);
        }

        /**
         * Uses Equality.areEqual for the six reference fields and == for the six flags, so two
         * distinct States built from the same values compare equal.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof State) {
                    State state = (State) obj;
                    if (Equality.areEqual(this.order, state.order) && Equality.areEqual(this.timer, state.timer) && Equality.areEqual(this.status, state.status) && Equality.areEqual(this.rating, state.rating) && Equality.areEqual(this.ratingOptions, state.ratingOptions) && Equality.areEqual(this.selectedRatingOptions, state.selectedRatingOptions) && this.firstDrivingOverlayShowed == state.firstDrivingOverlayShowed && this.secondDrivingOverlayShowed == state.secondDrivingOverlayShowed && this.waitingOverlayShowed == state.waitingOverlayShowed && this.transportingOverlayShowed == state.transportingOverlayShowed && this.rateOverlayShowed == state.rateOverlayShowed && this.endOverlayShowed == state.endOverlayShowed) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            BaseOrder baseOrder = this.order;
            // A 31-multiplier chain where null counts as 0 and true as 1. Example: an order
            // hashing to 1 with every other field null or false gives 31^11, which wraps in int
            // arithmetic.
            int hashCode = (baseOrder != null ? baseOrder.hashCode() : 0) * 31;
            Duration driverSearchTime = this.timer;
            int hashCode2 = (hashCode + (driverSearchTime != null ? driverSearchTime.hashCode() : 0)) * 31;
            Status status2 = this.status;
            int hashCode3 = (hashCode2 + (status2 != null ? status2.hashCode() : 0)) * 31;
            Integer num = this.rating;
            int hashCode4 = (hashCode3 + (num != null ? num.hashCode() : 0)) * 31;
            Set<String> set = this.ratingOptions;
            int hashCode5 = (hashCode4 + (set != null ? set.hashCode() : 0)) * 31;
            Set<String> set2 = this.selectedRatingOptions;
            int hashCode6 = (hashCode5 + (set2 != null ? set2.hashCode() : 0)) * 31;
            int i4 = (hashCode6 + (this.firstDrivingOverlayShowed ? 1 : 0)) * 31;
            int i7 = (i4 + (this.secondDrivingOverlayShowed ? 1 : 0)) * 31;
            int i10 = (i7 + (this.waitingOverlayShowed ? 1 : 0)) * 31;
            int i13 = (i10 + (this.transportingOverlayShowed ? 1 : 0)) * 31;
            int i16 = (i13 + (this.rateOverlayShowed ? 1 : 0)) * 31;
            return i16 + (this.endOverlayShowed ? 1 : 0);
        }

        /**
         * Lists the twelve fields as name=value pairs in declaration order.
         */
        public String toString() {
            StringBuilder q = StringBuilderUtils.builder("State(order=");
            q.append(this.order);
            q.append(", timer=");
            q.append(this.timer);
            q.append(", status=");
            q.append(this.status);
            q.append(", rating=");
            q.append(this.rating);
            q.append(", ratingOptions=");
            q.append(this.ratingOptions);
            q.append(", selectedRatingOptions=");
            q.append(this.selectedRatingOptions);
            q.append(", firstDrivingOverlayShowed=");
            q.append(this.firstDrivingOverlayShowed);
            q.append(", secondDrivingOverlayShowed=");
            q.append(this.secondDrivingOverlayShowed);
            q.append(", waitingOverlayShowed=");
            q.append(this.waitingOverlayShowed);
            q.append(", transportingOverlayShowed=");
            q.append(this.transportingOverlayShowed);
            q.append(", rateOverlayShowed=");
            q.append(this.rateOverlayShowed);
            q.append(", endOverlayShowed=");
            return StringBuilderUtils.finish(q, this.endOverlayShowed, ")");
        }

        // A set bit in the mask selects the default for that field.
        public State(BaseOrder order, Duration timer, Status status, Integer rating, Set ratingOptions, Set selectedRatingOptions, boolean firstDrivingOverlayShowed, boolean secondDrivingOverlayShowed, boolean waitingOverlayShowed, boolean transportingOverlayShowed, boolean rateOverlayShowed, boolean endOverlayShowed, int i) {
            // Timer and rating come out null whatever the mask. A set bit 1 gives a null order,
            // bit 4 gives DRIVING, bits 16 and 32 give EmptySet, and bits 64 to 2048 give false
            // flags.
            this((i & 1) != 0 ? null : order, null, (i & 4) != 0 ? Status.DRIVING : null, null,
                    (i & 16) != 0 ? EmptySet.INSTANCE : null, (i & 32) != 0 ? EmptySet.INSTANCE : null,
                    (i & 64) != 0 ? false : firstDrivingOverlayShowed, (i & 128) != 0 ? false : secondDrivingOverlayShowed,
                    (i & 256) != 0 ? false : waitingOverlayShowed, (i & 512) != 0 ? false : transportingOverlayShowed,
                    (i & 1024) != 0 ? false : rateOverlayShowed, (i & 2048) == 0 ? endOverlayShowed : false);
            int i2 = i & 2;
            int i3 = i & 8;
        }

        /**
         * Assigns each argument unchanged and checks nothing, so null is accepted for every
         * reference field, including status.
         */
        public State(BaseOrder order, Duration timer, Status status, Integer rating, Set<String> ratingOptions, Set<String> selectedRatingOptions, boolean firstDrivingOverlayShowed, boolean secondDrivingOverlayShowed, boolean waitingOverlayShowed, boolean transportingOverlayShowed, boolean rateOverlayShowed, boolean endOverlayShowed) {
            this.order = order;
            this.timer = timer;
            this.status = status;
            this.rating = rating;
            this.ratingOptions = ratingOptions;
            this.selectedRatingOptions = selectedRatingOptions;
            this.firstDrivingOverlayShowed = firstDrivingOverlayShowed;
            this.secondDrivingOverlayShowed = secondDrivingOverlayShowed;
            this.waitingOverlayShowed = waitingOverlayShowed;
            this.transportingOverlayShowed = transportingOverlayShowed;
            this.rateOverlayShowed = rateOverlayShowed;
            this.endOverlayShowed = endOverlayShowed;
        }

        /**
         * Mask 4095 takes every default: null order, DRIVING status, empty option sets, false
         * flags, and null timer and rating.
         */
        public State() {
            this(null, null, null, null, null, null, false, false, false, false, false, false, 4095);
        }
    }

    /**
     * Base for the events fed to the store; both constructors are empty, and every subclass here
     * calls the marker one with null.
     */
    public static abstract class Action {

        public Action() {
        }

        public Action(DefaultConstructorMarker marker) {
        }

        public static final class EndOverlayDismissed extends Action {
            /**
             * Six stateless actions expose a shared INSTANCE, but their constructors are public
             * and none overrides equals, so an instance built separately is a different, unequal
             * object.
             */
            public static final EndOverlayDismissed INSTANCE = new EndOverlayDismissed();

            public EndOverlayDismissed() {
                super(null);
            }
        }

        public static final class FirstDrivingOverlayShown extends Action {
            public static final FirstDrivingOverlayShown INSTANCE = new FirstDrivingOverlayShown();

            public FirstDrivingOverlayShown() {
                super(null);
            }
        }

        public static final class OptionToggled extends Action {
            /**
             * Carries a single option string, while State keeps options as sets of strings.
             */
            public final String option;

            public OptionToggled(String option2) {
                super(null);
                this.option = option2;
            }
        }

        public static final class RateOverlayShown extends Action {
            public static final RateOverlayShown INSTANCE = new RateOverlayShown();

            public RateOverlayShown() {
                super(null);
            }
        }

        public static final class RatingOptionsLoaded extends Action {
            /**
             * A primitive int, so this action always carries a rating, unlike the nullable
             * State.rating.
             */
            public final int rating;
            public final Set<String> ratingOptions;

            public RatingOptionsLoaded(int rating2, Set<String> ratingOptions2) {
                super(null);
                this.rating = rating2;
                this.ratingOptions = ratingOptions2;
            }
        }

        public static final class SecondDrivingOverlayShown extends Action {
            public static final SecondDrivingOverlayShown INSTANCE = new SecondDrivingOverlayShown();

            public SecondDrivingOverlayShown() {
                super(null);
            }
        }

        public static final class StatusChanged extends Action {
            /**
             * Carries one of the four Status constants, or null, since the constructor does not
             * check it.
             */
            public final State.Status status;

            public StatusChanged(State.Status status2) {
                super(null);
                this.status = status2;
            }
        }

        public static final class TimerUpdated extends Action {
            /**
             * The new Duration for State.timer's slot; the constructor does not check it for null.
             */
            public final Duration timer;

            public TimerUpdated(Duration timer2) {
                super(null);
                this.timer = timer2;
            }
        }

        public static final class TransportingOverlayShown extends Action {
            public static final TransportingOverlayShown INSTANCE = new TransportingOverlayShown();

            public TransportingOverlayShown() {
                super(null);
            }
        }

        public static final class WaitingOverlayShown extends Action {
            public static final WaitingOverlayShown INSTANCE = new WaitingOverlayShown();

            public WaitingOverlayShown() {
                super(null);
            }
        }
    }
}
