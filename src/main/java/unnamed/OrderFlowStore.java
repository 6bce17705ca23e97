/*
 * Runs an order screen as a reducer loop: many inputs are merged into one actions stream,
 * OrderFlowStateReducer folds each Action into an immutable State held by a ReducerStore, and
 * views read that state. Inputs come from view bindings (screen events and a debounced tick) and
 * from five subjects that callers push values into. Three more debounced click streams bypass the
 * reducer: ClickNavigator reads the current State at click time and sends a screen to commandOut.
 * Per-view work happens in onBind, which subscribes the bound view to the route observable and to
 * a filtered slice of the same actions stream.
 */
package unnamed;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MarkerAnimationController.Phase;

public final class OrderFlowStore extends BaseViewModel {
    public final AppSettings driverSource;
    public final ProfileStore appConfig;
    public final TaskQueue2 commandOut;
    public final TypedSupplier<String> commentSubject;
    public final OrderRepository orderRepository;
    public final TaskQueue2 ordersIn;
    public final TaskQueue2 ordersOut;
    /**
     * Left non-final because the constructor's callback assigns it again.
     */
    public Observable2<GeoPoint> routeObservable;
    public final RouteSource routeSource;
    /**
     * Built last in the constructor, after actions exists, from the initial State and the reducer;
     * getStore hands it out.
     */
    public final ReducerStore<State, Action> store;
    /**
     * Feeds both the ReducerStore and each onBind subscription.
     */
    public final SubscribableSource<Action> actions;
    /**
     * Public entry points: a value pushed into any of these five subjects joins actions through
     * the handler or mapper paired with it in the constructor.
     */
    public final TypedSupplier<TokenItem> requestSubject;
    public final TypedSupplier<Set<Attribute>> attributesSubject;
    public final TypedSupplier<ImageItem> timeSubject;
    public final TypedSupplier<ScheduleMode> orderTimeSubject;

    public OrderFlowStore(OrderRepository orderRepository, RouteSource routeSource, AppSettings driverSource, TaskQueue2 ordersIn, TaskQueue2 ordersOut, TaskQueue2 commandOut, ProfileStore appConfig) {
        this.orderRepository = orderRepository;
        this.routeSource = routeSource;
        this.driverSource = driverSource;
        this.ordersIn = ordersIn;
        this.ordersOut = ordersOut;
        this.commandOut = commandOut;
        this.appConfig = appConfig;
        this.commentSubject = new EventSubjectImpl();
        this.requestSubject = new EventSubjectImpl();
        this.attributesSubject = new EventSubjectImpl();
        this.timeSubject = new EventSubjectImpl();
        this.orderTimeSubject = new EventSubjectImpl();
        // The callback runs again on each new instance, so routeObservable keeps being replaced;
        // onBind reads the field when it binds, so each binding subscribes to whichever
        // instance is current then.
        this.routeObservable = new BufferedSubject<>(1, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Re-arms the route observable with a fresh instance wrapping this same callback
                OrderFlowStore.this.routeObservable = new BufferedSubject<>(1, this);
                return Unit.INSTANCE;
            }
        });
        // The store and onBind both consume this one merged stream, so a new input source
        // must be added to this array to reach the reducer. The tick stream is debounced by 500
        // and ScheduleHandler's results come back on the default scheduler: the main thread, where the
        // store reduces.
        this.actions = FlowKt.shareFlow(FlowKt.mergeArray(new SubscribableSource[]{new FlatMapSource(addBinding(BecomeDriverSource.INSTANCE), new ScreenHandler(this)), new SubscribeOnWrapper(this.commentSubject, DataDescriptorFactory.INSTANCE), new FlatMapSource(this.requestSubject, new StatusEventMapper(this)), new SubscribeOnWrapper(this.attributesSubject, RouteEventMapper.INSTANCE), new SubscribeOnWrapper(this.timeSubject, CommentEventMapper.INSTANCE), new SubscribeOnWrapper(this.orderTimeSubject, OrderTimeSource.INSTANCE), new ObserveOnWrapper(new FlatMapSource(Rx.debounce(addBinding(ScreenTickSource.INSTANCE), 500L), new ScheduleHandler(this)), SourceFactories.defaultScheduler())}));
        // isDriver in the initial state is taken from whether the profile has a driver profile.
        boolean hasProject = appConfig.requireProfile().driverProfile != null;
        // The initial state has no project, error, start point, comment or search time, the pinner
        // at STAND, an empty attribute set, immediate order time, and loading false.
        MarkerAnimationController.Phase pinner = MarkerAnimationController.Phase.STAND;
        Set<Attribute> attr = java.util.Collections.emptySet();
        ScheduleMode.Immediate rde = ScheduleMode.Immediate.INSTANCE;
        State initialState = new State(null, pinner, null, null, null, attr, rde, null, false, hasProject);
        this.store = new ReducerStore<>(initialState, OrderFlowStateReducer.instance, this.actions);
        // Each click stream is debounced by 500 before its ClickNavigator runs. These
        // subscriptions go into the view model's own disposables, not the per-binding set that
        // onBind receives.
        this.disposables.addChild(Rx.subscribe(Rx.debounce(addBinding(ChildSelector.selectEntrance), 500L), false, null, null, null, new ClickNavigator(0, this), 15));
        this.disposables.addChild(Rx.subscribe(Rx.debounce(addBinding(ChildSelector.selectAddressEdit), 500L), false, null, null, null, new ClickNavigator(1, this), 15));
        this.disposables.addChild(Rx.subscribe(Rx.debounce(addBinding(ChildSelector.selectAddress), 500L), false, null, null, null, new ClickNavigator(2, this), 15));
    }

    /**
     * ClickNavigator reads state through this at click time, so each click acts on the latest
     * State rather than one captured earlier.
     */
    public static final State currentState(OrderFlowStore store) {
        return (State) store.getState();
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return this.store;
    }

    @Override
    public void onBind(StateView view, CompositeDisposable disposables) {
        ScreenView screenView = (ScreenView) view;
        disposables.addChild(Rx.subscribe(this.routeObservable, false, null, null, null, new ElevationAction(screenView), 15));
        disposables.addChild(Rx.subscribe(new SubscribeOnWrapper(new FilteredSource(this.actions, CommentFilter.INSTANCE), RouteMapper.INSTANCE), false, null, null, null, new BecomeDriverResultHandler(this, screenView), 15));
    }

    /**
     * Base of every input the reducer receives; the subclasses only carry data, and the marker
     * constructor only delegates to the no-argument one.
     */
    public static abstract class Action {
        public Action() {
        }

        public Action(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Carries the same pair as RouteUpdateAction; the class is the only thing telling the two
         * apart.
         */
        public static final class RouteAction extends Action {
            public final ItemType from;
            public final Project project;

            public RouteAction(ItemType from, Project project) {
                super(null);
                this.from = from;
                this.project = project;
            }
        }

        public static final class RouteUpdateAction extends Action {
            public final ItemType from;
            public final Project project;

            public RouteUpdateAction(ItemType from, Project project) {
                super(null);
                this.from = from;
                this.project = project;
            }
        }

        /**
         * Holds a string in a field named comment, like CommentAction; the two differ only by
         * class.
         */
        public static final class RequestFieldAction extends Action {
            public final String comment;

            public RequestFieldAction(String comment) {
                super(null);
                this.comment = comment;
            }
        }

        public static final class CommentAction extends Action {
            public final String comment;

            public CommentAction(String comment) {
                super(null);
                this.comment = comment;
            }
        }

        public static final class AttributesAction extends Action {
            public final Set<Attribute> attributes;

            public AttributesAction(Set<? extends Attribute> attributes) {
                super(null);
                // The unchecked cast widens the wildcard set to Set<Attribute>; the set is stored
                // by reference as given.
                this.attributes = (Set<Attribute>) attributes;
            }
        }

        public static final class OrderTimeAction extends Action {
            public final ScheduleMode orderTime;

            public OrderTimeAction(ScheduleMode orderTime) {
                super(null);
                this.orderTime = orderTime;
            }
        }

        public static final class DriverSearchAction extends Action {
            public final Duration driverSearchTime;

            public DriverSearchAction(Duration driverSearchTime) {
                super(null);
                this.driverSearchTime = driverSearchTime;
            }
        }

        /**
         * Data-free actions like this one expose a shared instance, but the public constructor
         * still allows new ones, and without an equals override a new one is not equal to
         * instance.
         */
        public static final class LoadedAction extends Action {
            public static final LoadedAction instance = new LoadedAction();

            public LoadedAction() {
                super(null);
            }
        }

        public static final class ErrorHandlerAction extends Action {
            public final Outcome<Throwable, Unit> onError;

            public ErrorHandlerAction(Outcome<? extends Throwable, Unit> onError) {
                super(null);
                // Same unchecked widening as AttributesAction, here for the Outcome.
                this.onError = (Outcome<Throwable, Unit>) onError;
            }
        }

        public static final class FloatAction extends Action {
            public static final FloatAction instance = new FloatAction();

            public FloatAction() {
                super(null);
            }
        }

        public static final class LoadAction extends Action {
            public static final LoadAction instance = new LoadAction();

            public LoadAction() {
                super(null);
            }
        }

        public static final class StandAction extends Action {
            public static final StandAction instance = new StandAction();

            public StandAction() {
                super(null);
            }
        }

        /**
         * Clears the route. The project is taken from a RequestBecomeDriverException and is null
         * for any other error.
         */
        public static final class ErrorAction extends Action {
            public final Throwable error;

            public ErrorAction(Throwable error) {
                super(null);
                this.error = error;
            }
        }
    }

    /**
     * Immutable value object: equals and hashCode compare all ten fields, so two states built from
     * equal values are equal.
     */
    public static final class State {
        public final Project project;
        public final Phase pinnerState;
        public final Throwable error;
        public final ItemType from;
        public final String comment;
        public final Set<Attribute> attributes;
        public final ScheduleMode orderTime;
        public final Duration driverSearchTime;
        public final boolean loading;
        public final boolean isDriver;

        /**
         * True only while the pinner is at STAND and a start point or an error is set; e.g. STAND
         * with from and error both null gives false, and any other phase gives false whatever the
         * fields hold.
         */
        public final boolean hasSourceOrError() {
            return this.pinnerState == Phase.STAND && (this.from != null || this.error != null);
        }

        @Override
        public boolean equals(Object obj) {
            // The same reference returns true at once; otherwise the other object must be a State
            // with every field equal, compared null-safely through Intrinsics.areEqual.
            if (this != obj) {
                if (obj instanceof State) {
                    State state = (State) obj;
                    if (Intrinsics.areEqual(this.project, state.project) && Intrinsics.areEqual(this.pinnerState, state.pinnerState) && Intrinsics.areEqual(this.error, state.error) && Intrinsics.areEqual(this.from, state.from) && Intrinsics.areEqual(this.comment, state.comment) && Intrinsics.areEqual(this.attributes, state.attributes) && Intrinsics.areEqual(this.orderTime, state.orderTime) && Intrinsics.areEqual(this.driverSearchTime, state.driverSearchTime)) {
                        if (this.loading == state.loading) {
                            if (this.isDriver == state.isDriver) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Project project = this.project;
            int i = 0;
            // Folds the fields in declaration order with a multiplier of 31, counting null as 0
            // and booleans as 1 or 0; e.g. when every field is null or false, the result is 0.
            int hashCode = (project != null ? project.hashCode() : 0) * 31;
            Phase phase = this.pinnerState;
            int hashCode2 = (hashCode + (phase != null ? phase.hashCode() : 0)) * 31;
            Throwable th = this.error;
            int hashCode3 = (hashCode2 + (th != null ? th.hashCode() : 0)) * 31;
            ItemType itemType = this.from;
            int hashCode4 = (hashCode3 + (itemType != null ? itemType.hashCode() : 0)) * 31;
            String str = this.comment;
            int hashCode5 = (hashCode4 + (str != null ? str.hashCode() : 0)) * 31;
            Set<Attribute> set = this.attributes;
            int hashCode6 = (hashCode5 + (set != null ? set.hashCode() : 0)) * 31;
            ScheduleMode scheduleMode = this.orderTime;
            int hashCode7 = (hashCode6 + (scheduleMode != null ? scheduleMode.hashCode() : 0)) * 31;
            Duration duration = this.driverSearchTime;
            if (duration != null) {
                i = duration.hashCode();
            }
            int hashCode8 = (hashCode7 + i) * 31;
            int i5 = (hashCode8 + (this.loading ? 1 : 0)) * 31;
            return i5 + (this.isDriver ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("State(project=");
            sb.append(this.project);
            sb.append(", pinnerState=");
            sb.append(this.pinnerState);
            sb.append(", error=");
            sb.append(this.error);
            sb.append(", from=");
            sb.append(this.from);
            sb.append(", comment=");
            sb.append(this.comment);
            sb.append(", attributes=");
            sb.append(this.attributes);
            sb.append(", orderTime=");
            sb.append(this.orderTime);
            sb.append(", driverSearchTime=");
            sb.append(this.driverSearchTime);
            sb.append(", loading=");
            sb.append(this.loading);
            sb.append(", isDriver=");
            sb.append(this.isDriver);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Parameters follow field order: str is the comment, set the attributes, duration the
         * driverSearchTime, z loading and z2 isDriver. The set is kept by reference after an
         * unchecked cast.
         */
        public State(Project project, Phase pinnerState, Throwable error, ItemType from, String str, Set<? extends Attribute> set, ScheduleMode orderTime, Duration duration, boolean z, boolean z2) {
            this.project = project;
            this.pinnerState = pinnerState;
            this.error = error;
            this.from = from;
            this.comment = str;
            this.attributes = (Set<Attribute>) set;
            this.orderTime = orderTime;
            this.driverSearchTime = duration;
            this.loading = z;
            this.isDriver = z2;
        }

        // Each set bit in the mask keeps the corresponding field from the given state
        public static final State copy$default(State state, Project project, Phase phase, Throwable th, ItemType itemType, String str, Set set, ScheduleMode scheduleMode, Duration duration, boolean z, boolean z2, int i) {
            // The bits run 1 project, 2 pinnerState, 4 error, 8 from, 16 comment, 32 attributes,
            // 64 orderTime, 128 driverSearchTime, 256 loading, 512 isDriver; e.g. mask 1021 (1023
            // minus 2) copies every field except pinnerState, which takes the phase argument.
            return new State((i & 1) != 0 ? state.project : project, (i & 2) != 0 ? state.pinnerState : phase, (i & 4) != 0 ? state.error : th, (i & 8) != 0 ? state.from : itemType, (i & 16) != 0 ? state.comment : str, (i & 32) != 0 ? state.attributes : set, (i & 64) != 0 ? state.orderTime : scheduleMode, (i & 128) != 0 ? state.driverSearchTime : duration, (i & 256) != 0 ? state.loading : z, (i & 512) != 0 ? state.isDriver : z2);
        }
    }
}
