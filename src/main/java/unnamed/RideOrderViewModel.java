/*
 * View model for a client ride order screen: it merges offer, stop and polling signals into one
 * shared event flow, and a ReducerStore folds that flow with RideReducer into State. onBind emits
 * a stop signal and then subscribes the view to filtered state events and to its count. The
 * constructor also wires side effects held in the model's own disposables: offers polling and a
 * null driver offer each pass a bidding screen for the price and ride type to the event channel,
 * and orders polling marks the test ride viewed and notifies the result flow.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RideOrderViewModel extends BaseViewModel<RideOrderViewModel.State, RideOrderViewModel.Event, ClientOrderView> {

    public final OrderType vehicleType;
    /**
     * Subject for driver offers; it feeds both the event flow and the null-offer side effect.
     */
    public final TypedSupplier<DriverOffer> driverOfferSubject;
    /**
     * Emitted once per onBind and merged with the selected-offer source.
     */
    public final TypedSupplier<UnitValue> stopSubject;
    public final ReducerStore<State, Event> store;

    /**
     * Offers-poll binding debounced through Rx.debounce with 500; it is subscribed both as an
     * event source and by the bidding-launch side effect.
     */
    public final SubscribableSource<UnitValue> pollingFlow;
    /**
     * Merge of the three event sources, shared through FlowKt.shareFlow; it drives the store and
     * is also read by the view in onBind.
     */
    public final SubscribableSource<Event> stateFlow;
    @Override
    public ReducerStore<State, Event> getStore() {
        return store;
    }

    public static final State stateOf(RideOrderViewModel viewModel) {
        return viewModel.getState();
    }

    @Override
    public void onBind(ClientOrderView stateView, CompositeDisposable fragment) {
        final ClientOrderView main = stateView;
        // stopSubject is signalled first, on every bind, before the view subscribes.
        stopSubject.onResult(UnitValue.INSTANCE);

        // State events pass StateEventFilter and StateEventMapper before reaching a
        // StateEventConsumer for this model and view; both subscriptions are registered with the
        // given composite.
        fragment.addChild(Rx.subscribe(new SubscribeOnWrapper(new SafeSource(stateFlow, StateEventFilter.INSTANCE), StateEventMapper.INSTANCE), false, null, null, null, new StateEventConsumer(this, main), 15));

        fragment.addChild(Rx.subscribe(main.getCount(), false, null, null, null, new CountConsumer(main), 15));
    }

    /**
     * Inputs to RideReducer: the two singleton events carry no data, and OfferReceived carries the
     * offer.
     */
    public abstract static class Event {

        public static final class Idle extends Event {

            public static final Idle INSTANCE = new Idle();

            public Idle() {
                super(null);
            }
        }

        public static final class OfferReceived extends Event {

            public final DriverOffer offer;

            public OfferReceived(DriverOffer offer) {
                super(null);
                this.offer = offer;
            }
        }

        public static final class OverlayShown extends Event {

            public static final OverlayShown INSTANCE = new OverlayShown();

            public OverlayShown() {
                super(null);
            }
        }

        public Event() {

        }

        /**
         * Constructor taking Kotlin's DefaultConstructorMarker, used by the subclasses; it does
         * the same as the no-argument one.
         */
        public Event(DefaultConstructorMarker marker) {
        }
    }


    /**
     * Immutable screen state compared field by field; changes are made through copy.
     */
    public static final class State {
        public final OrderState orderType;
        public final boolean startOverlayShown;
        public final boolean intermediateOverlayShown;
        public final List<GeoPoint> driverRoute;
        public final DriverOffer driverOffer;
        public final int price;

        public State(OrderState orderType, boolean startOverlayShowed, boolean intermediateOverlayShowed, List<GeoPoint> list, DriverOffer driverOffer, int price) {
            this.orderType = orderType;
            this.startOverlayShown = startOverlayShowed;
            this.intermediateOverlayShown = intermediateOverlayShowed;
            this.driverRoute = list;
            this.driverOffer = driverOffer;
            this.price = price;
        }

        /**
         * Builds a new State in which each set bit of i keeps the field from state and each clear
         * bit takes the argument: 1 orderType, 2 startOverlayShown, 4 intermediateOverlayShown, 8
         * driverRoute, 16 driverOffer, 32 price. Example: mask 61 keeps everything except
         * startOverlayShown.
         */
        public static State copy(State state, OrderState orderType, boolean startOverlayShown, boolean intermediateOverlayShown, List driverRoute, DriverOffer driverOffer, int price, int i) {
            orderType = (i & 1) != 0 ? state.orderType : orderType;
            startOverlayShown = (i & 2) != 0 ? state.startOverlayShown : startOverlayShown;
            intermediateOverlayShown = (i & 4) != 0 ? state.intermediateOverlayShown : intermediateOverlayShown;
            driverRoute = (i & 8) != 0 ? state.driverRoute : driverRoute;
            driverOffer = (i & 16) != 0 ? state.driverOffer : driverOffer;
            price = (i & 32) != 0 ? state.price : price;
            return new State(orderType, startOverlayShown, intermediateOverlayShown, driverRoute, driverOffer, price);
        }

        /**
         * Default-filling constructor: bit 1 of i makes orderType FREE, bits 2 and 4 reset the
         * overlay flags to false, route and offer are always null and price is taken as given.
         * Example: the initial store state uses 31, giving FREE, false, false, null, null and the
         * price.
         */
        public State(OrderState orderType, boolean startOverlayShowed, boolean intermediateOverlayShowed, List driverRoute, DriverOffer driverOffer, int price, int i) {
            orderType = (i & 1) != 0 ? OrderState.FREE : null;
            startOverlayShowed = (i & 2) != 0 ? false : startOverlayShowed;
            intermediateOverlayShowed = (i & 4) != 0 ? false : intermediateOverlayShowed;

            this.orderType = orderType;
            this.startOverlayShown = startOverlayShowed;
            this.intermediateOverlayShown = intermediateOverlayShowed;
            this.driverRoute = null;
            this.driverOffer = null;
            this.price = price;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("State(orderType=");
            sb.append(orderType);
            sb.append(", startOverlayShowed=");
            sb.append(startOverlayShown);
            sb.append(", intermediateOverlayShowed=");
            sb.append(intermediateOverlayShown);
            sb.append(", driverRoute=");
            sb.append(driverRoute);
            sb.append(", driverOffer=");
            sb.append(driverOffer);
            sb.append(", price=");
            sb.append(price);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public int hashCode() {
            // Combines the same six fields that equals compares with the multiplier 31, counting
            // null fields as 0.
            int hashCode = (orderType != null ? orderType.hashCode() : 0) * 31;
            hashCode = (hashCode + (startOverlayShown ? 1 : 0)) * 31;
            hashCode = (hashCode + (intermediateOverlayShown ? 1 : 0)) * 31;
            hashCode = (hashCode + (driverRoute != null ? driverRoute.hashCode() : 0)) * 31;
            return (hashCode + (driverOffer != null ? driverOffer.hashCode() : 0)) * 31 + price;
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
            if (!Intrinsics.areEqual(orderType, state.orderType)) {
                return false;
            }
            if (startOverlayShown != state.startOverlayShown) {
                return false;
            }
            if (intermediateOverlayShown != state.intermediateOverlayShown) {
                return false;
            }
            if (!Intrinsics.areEqual(driverRoute, state.driverRoute)) {
                return false;
            }
            if (!Intrinsics.areEqual(driverOffer, state.driverOffer)) {
                return false;
            }
            return price == state.price;
        }
    }

    // Ordinals 0-2 are car orders, 3 an auto rickshaw, 4 a motorcycle.
    public static final VehicleType toRideType(final RideOrderViewModel viewModel, final OrderType orderType) {
        VehicleType vehicleType;

        // Any ordinal beyond 4 throws UnreachableStateException.
        switch (orderType.ordinal()) {
            case 0:
            case 1:
            case 2:
                vehicleType = VehicleType.AUTO;
                break;

            case 3:
                vehicleType = VehicleType.AUTO_RICKSHAW;
                break;

            case 4:
                vehicleType = VehicleType.MOTORCYCLE;
                break;

            default:
                throw new UnreachableStateException();
        }
        return vehicleType;
    }

    /**
     * Builds the event sources and the store first, then subscribes the three side effects, whose
     * subscriptions live in this.disposables.
     */
    public RideOrderViewModel(EventChannel eventChannel, int price, AppSettings settings, TrainingRideResultDependency resultProvider, OrderType vehicleType) {
        this.vehicleType = vehicleType;
        this.driverOfferSubject = new EventSubjectImpl();
        this.stopSubject = new EventSubjectImpl();

        this.pollingFlow = Rx.debounce(this.addBinding(PollingSource.offersPoll), 500L);

        SubscribableSource[] joinedSources = new SubscribableSource[3];
        SubscribableSource[] offerSources = new SubscribableSource[2];
        // Offers and stop signals merge into one source, so the stop sent on bind goes through the
        // same MergedOfferMapper as a selected offer.
        offerSources[0] = new SubscribeOnWrapper(new SafeSource(new SubscribeWrapper(new SourceProvider(this)), SelectedDriverOfferCast.INSTANCE), DriverOfferMapper.INSTANCE);
        offerSources[1] = this.stopSubject;

        SubscribableSource mergedOffers = FlowKt.mergeArray(offerSources);
        // Sources 0 and 1 are each wrapped in ScheduledSource with a fresh
        // SourceFactories.create() value; the polling source is mapped by EmptyResultMapper only.
        joinedSources[0] = new ScheduledSource(new TransformingSubscriber(mergedOffers, MergedOfferMapper.INSTANCE), SourceFactories.create());
        joinedSources[1] = new ScheduledSource(FlowKt.map(this.driverOfferSubject, ItemWrapMapper.INSTANCE), SourceFactories.create());
        joinedSources[2] = new SubscribeOnWrapper(this.pollingFlow, EmptyResultMapper.INSTANCE);
        this.stateFlow = FlowKt.shareFlow(FlowKt.mergeArray(joinedSources));
        // The store starts from the mask-31 state and folds each stateFlow event with RideReducer.
        this.store = new ReducerStore<>(new State(null, false, false, null, null, price, 31), RideReducer.INSTANCE, this.stateFlow);

        final class BiddingLaunchLambda extends Lambda implements Function1<UnitValue, UnitValue> {
            @Override
            public Object invoke(Object o) {
                RideOrderViewModel viewModel = RideOrderViewModel.this;
                // The screen is built from the constructor's price and the ride type of
                // vehicleType, not from the price in the current state.
                eventChannel.cancelTask(BiddingScreen.newInstance(price, RideOrderViewModel.toRideType(viewModel, viewModel.vehicleType)));
                return UnitValue.INSTANCE;
            }

            public BiddingLaunchLambda() {
                super(1);
            }
        }
        this.disposables.addChild(Rx.subscribe(this.pollingFlow, false, null, null, null, new BiddingLaunchLambda(), 15));

        final class TestRideViewedLambda extends Lambda implements Function1<UnitValue, UnitValue> {
            @Override
            public Object invoke(Object o) {
                // The flag is stored before the result flow is notified, so a listener reacting to
                // the result already sees it set.
                settings.setTestRideViewed(true);
                ResultCallback7<UnitValue> resultFlow = resultProvider.getResultFlow();
                UnitValue unit = UnitValue.INSTANCE;
                resultFlow.onResult(unit);
                return unit;
            }

            public TestRideViewedLambda() {
                super(1);
            }
        }
        // Orders polling gets its own debounced binding and does not feed the event flow.
        this.disposables.addChild(Rx.subscribe(Rx.debounce(this.addBinding(PollingSource.ordersPoll), 500L), false, null, null, null, new TestRideViewedLambda(), 15));

        final class OfferArrivedLambda extends Lambda implements Function1<DriverOffer, UnitValue> {
            @Override
            public Object invoke(Object o) {
                // Only a null offer launches the bidding screen; non-null offers reach the state
                // through the event flow.
                if ((DriverOffer) o == null) {
                    RideOrderViewModel viewModel = RideOrderViewModel.this;
                    eventChannel.cancelTask(BiddingScreen.newInstance(price, RideOrderViewModel.toRideType(viewModel, viewModel.vehicleType)));
                }
                return UnitValue.INSTANCE;
            }

            public OfferArrivedLambda() {
                super(1);
            }
        }
        this.disposables.addChild(Rx.subscribe(driverOfferSubject, false, null, null, null, new OfferArrivedLambda(), 15));
    }
}
