/*
 * A view-model store for choosing an address on a map. Pin events, overlay changes,
 * location-permission states and debounced clear events are each mapped to a MapAction and merged
 * into one stream. A reducer folds that stream into an immutable MapState held by a ReducerStore.
 * Alongside the store, pointState buffers the latest map point with a flag, and two debounced
 * click sources drive MapClickHandler. onBind wires the bound view to pointState and to
 * AddressLoaded actions taken from the same merged stream.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

import ru.syrelio.utils.locationmanager.LocationManager;

public final class AddressMapStore extends BaseViewModel {
    /**
     * Merged action stream, read both by the store's reducer and by onBind, which filters it again
     * for AddressLoaded actions.
     */
    public final SubscribableSource<MapAction> actions;
    public final OrderRepository geocoder;
    public final LocationManager locationManager;
    /**
     * Latest point paired with a flag: false for the point given to the constructor, true for
     * points from the location manager's stream. It is not final because its own factory assigns a
     * new subject to it.
     */
    public Observable2<Pair3<GeoPoint, Boolean>> pointState;
    public final RouteSource orderRepository;
    public final AddressOnMapComponent settings;
    public final TaskQueue2 router;
    public final AppSettings tariffRepository;
    public final ReducerStore<MapState, MapAction> store;

    /**
     * Immutable snapshot of the screen; every update builds a new instance through copy, so equals
     * and hashCode compare whole states.
     */
    public static final class MapState {
        public final boolean addressDialogShowed;
        public final TileSource overlay;
        public final MarkerAnimationController.Phase pinnerState;
        public final ItemType address;
        public final Throwable error;
        public final boolean myLocationEnabled;

        public MapState(TileSource overlay, MarkerAnimationController.Phase pinnerState, ItemType addressLoaded, Throwable th, boolean z, boolean z2) {
            this.overlay = overlay;
            this.pinnerState = pinnerState;
            this.address = addressLoaded;
            this.error = th;
            this.myLocationEnabled = z;
            this.addressDialogShowed = z2;
        }

        /**
         * Default-argument constructor. Bit 2 of i selects the STAND phase, otherwise the phase is
         * null; address and error always start null, and bit 16 forces myLocationEnabled to false.
         * The store passes 30 (2+4+8+16), giving STAND, location off, and the given overlay and
         * dialog flag.
         */
        public MapState(TileSource overlay, MarkerAnimationController.Phase pinner, ItemType addressLoaded, Throwable th, boolean z, boolean z2, int i) {
            this(overlay, (i & 2) != 0 ? MarkerAnimationController.Phase.STAND : null, null, null, (i & 16) != 0 ? false : z, z2);
        }

        /**
         * Each set bit of i keeps the source's value instead of the argument: 1 overlay, 2
         * pinnerState, 4 address, 8 error, 16 myLocationEnabled, 32 addressDialogShowed. For
         * example, 61 (1+4+8+16+32) replaces only pinnerState, and 49 (1+16+32) replaces
         * pinnerState, address and error.
         */
        public static MapState copy(MapState source, TileSource overlay, MarkerAnimationController.Phase pinner, ItemType addressLoaded, Throwable th, boolean z, boolean z2, int i) {
            TileSource overlay2 = (i & 1) != 0 ? source.overlay : overlay;
            if ((i & 2) != 0) {
                pinner = source.pinnerState;
            }
            MarkerAnimationController.Phase pinnerState = pinner;
            if ((i & 4) != 0) {
                addressLoaded = source.address;
            }
            ItemType addressLoaded2 = addressLoaded;
            if ((i & 8) != 0) {
                th = source.error;
            }
            Throwable th2 = th;
            if ((i & 16) != 0) {
                z = source.myLocationEnabled;
            }
            boolean myLoc = z;
            if ((i & 32) != 0) {
                z2 = source.addressDialogShowed;
            }
            boolean adress = z2;
            Objects.requireNonNull(source);
            return new MapState(overlay2, pinnerState, addressLoaded2, th2, myLoc, adress);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof MapState) {
                    MapState state = (MapState) obj;
                    // Equal only when all six fields match, with the nullable references compared
                    // through Equality.areEqual.
                    if (Equality.areEqual(this.overlay, state.overlay) && Equality.areEqual(this.pinnerState, state.pinnerState) && Equality.areEqual(this.address, state.address) && Equality.areEqual(this.error, state.error) && this.myLocationEnabled == state.myLocationEnabled && this.addressDialogShowed == state.addressDialogShowed) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            TileSource tileSource = this.overlay;
            int i = 0;
            // Folds the six fields with a multiplier of 31, counting null references as 0 and
            // booleans as 1 or 0, so equal states hash alike.
            int hashCode = (tileSource != null ? tileSource.hashCode() : 0) * 31;
            MarkerAnimationController.Phase pinnerState = this.pinnerState;
            int hashCode2 = (hashCode + (pinnerState != null ? pinnerState.hashCode() : 0)) * 31;
            ItemType addressVar = this.address;
            int hashCode3 = (hashCode2 + (addressVar != null ? addressVar.hashCode() : 0)) * 31;
            Throwable th = this.error;
            if (th != null) {
                i = th.hashCode();
            }
            int i2 = (hashCode3 + i) * 31;
            int i8 = (i2 + (this.myLocationEnabled ? 1 : 0)) * 31;
            return i8 + (this.addressDialogShowed ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("State(overlay=");
            sb.append(this.overlay);
            sb.append(", pinnerState=");
            sb.append(this.pinnerState);
            sb.append(", address=");
            sb.append(this.address);
            sb.append(", error=");
            sb.append(this.error);
            sb.append(", myLocationEnabled=");
            sb.append(this.myLocationEnabled);
            sb.append(", addressDialogShowed=");
            return TextUtils2.appendBoolean(sb, this.addressDialogShowed, ")");
        }
    }

    /**
     * Closed set of reducer inputs. Stateless actions are singletons matched by equality; the
     * others carry a payload.
     */
    public static abstract class MapAction {
        public MapAction() {
        }

        /**
         * Every subclass calls this with null; it only delegates to the no-argument constructor.
         */
        public MapAction(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class AddressLoaded extends MapAction {
            public final ItemType address;

            public AddressLoaded(ItemType addressLoaded) {
                super(null);
                this.address = addressLoaded;
            }
        }

        public static final class Failed extends MapAction {
            public final Throwable error;

            public Failed(Throwable th) {
                super(null);
                this.error = th;
            }
        }

        public static final class Idle extends MapAction {
            public static final Idle INSTANCE = new Idle();

            public Idle() {
                super(null);
            }
        }

        public static final class Loading extends MapAction {
            public static final Loading INSTANCE = new Loading();

            public Loading() {
                super(null);
            }
        }

        public static final class LocationEnabledChanged extends MapAction {
            public final boolean myLocationEnabled;

            public LocationEnabledChanged(boolean z) {
                super(null);
                this.myLocationEnabled = z;
            }
        }

        public static final class OverlayChanged extends MapAction {
            public final TileSource overlay;

            public OverlayChanged(TileSource overlay) {
                super(null);
                this.overlay = overlay;
            }
        }

        public static final class Ready extends MapAction {
            public static final Ready INSTANCE = new Ready();

            public Ready() {
                super(null);
            }
        }
    }

    public AddressMapStore(AddressOnMapComponent zoneRepository, GeoPoint geoPoint, RouteSource orderRepository2, TaskQueue2 router2, AppSettings tariffRepository2, LocationManager locationManager2, OrderRepository geocoder2) {
        this.settings = zoneRepository;
        this.orderRepository = orderRepository2;
        this.router = router2;
        this.tariffRepository = tariffRepository2;
        this.locationManager = locationManager2;
        this.geocoder = geocoder2;
        // The factory replaces the observable with a fresh one built from itself
        this.pointState = new BufferedSubject<>(1, new Function0<UnitValue>() {
            @Override
            public UnitValue invoke() {
                AddressMapStore.this.pointState = new BufferedSubject<>(1, this);
                return UnitValue.INSTANCE;
            }
        });
        // Merges four sources, each already mapped to MapAction: pin events through
        // PinEventsMapper, overlay updates observed on the main scheduler, distinct
        // location-permission states, and clear events debounced by 500 ms.
        this.actions = FlowKt.mergeArray(new SubscribableSource[]{
                new TransformedSource(addBinding(PinEventsSelector.INSTANCE), new PinEventsMapper(this)),
                new SubscribeOnWrapper(new ObserveOnWrapper(tariffRepository2.observeOverlay(), Schedulers.main()), OverlayActionMapper.INSTANCE),
                new SubscribeOnWrapper(FlowOperatorsKt.collectDistinct$default(locationManager2.permissionState, null, 1), LocationEnabledMapper.INSTANCE),
                new SubscribeOnWrapper(Rx.debounce(addBinding(ClearEventsSelector.INSTANCE), 500L), ClearEventsMapper.INSTANCE)});
        TileSource overlay = this.tariffRepository.getOverlay();
        boolean shown = false;
        // The address dialog counts as already shown once it has been viewed more than three
        // times: a count of 4 sets shown to true, and 3 leaves it false.
        if (this.tariffRepository.getAddressToDialogViews() > 3) {
            shown = true;
        }
        // Turns each action into a copy of the state with specific fields replaced; any action
        // outside the known set throws UnreachableStateException.
        final class Reducer extends Lambda implements Function2<MapState, MapAction, MapState> {
            Reducer() {
                super(2);
            }

            @Override
            public Object invoke(Object stateValue, Object action) {
                MapState state = (MapState) stateValue;
                MapAction mapAction = (MapAction) action;
                MapState copy;
                // Idle and Loading only move the pinner, to FLOAT or LOAD, and mask 61 keeps every
                // other field.
                if (Equality.areEqual(mapAction, MapAction.Idle.INSTANCE)) {
                    return MapState.copy(state, null, MarkerAnimationController.Phase.FLOAT, null, null, false, false, 61);
                }
                if (Equality.areEqual(mapAction, MapAction.Loading.INSTANCE)) {
                    return MapState.copy(state, null, MarkerAnimationController.Phase.LOAD, null, null, false, false, 61);
                }
                if (mapAction instanceof MapAction.Failed) {
                    // A failure stops the pinner and records the error; under mask 49 the null
                    // address argument also clears any loaded address.
                    return MapState.copy(state, null, MarkerAnimationController.Phase.STAND, null, ((MapAction.Failed) mapAction).error, false, false, 49);
                }
                if (mapAction instanceof MapAction.AddressLoaded) {
                    MapAction.AddressLoaded addressLoaded = (MapAction.AddressLoaded) mapAction;
                    // The project found by the address id supplies the country code that decides
                    // whether the address keeps its extra line.
                    Project project = AddressMapStore.this.geocoder.findProject(addressLoaded.address.getId());
                    String countryCode = project != null ? project.countryCode : null;
                    // Unknown countries fall back to Russia
                    Country2Code[] countries = Country2Code.values();
                    Country2Code country = null;
                    // Compares the code case-insensitively against the first three Country2Code
                    // constants; a null or unmatched code leaves country null.
                    for (int i = 0; i < 3; i++) {
                        if (kotlin.text.StringsKt.equals(countries[i].getCode(), countryCode, true)) {
                            country = countries[i];
                            break;
                        }
                    }
                    int ordinal = (country == null ? Country2Code.RUSSIA : country).ordinal();
                    String extraLine;
                    // Ordinals 0 and 1 drop the extra line, and ordinal 2 fills it from the
                    // address's item.
                    if (ordinal == 0 || ordinal == 1) {
                        extraLine = null;
                    } else if (ordinal == 2) {
                        extraLine = addressLoaded.address.getItem();
                    } else {
                        throw new UnreachableStateException();
                    }
                    // Mask 3839 sets every bit except 256, so ItemType.copy replaces only its
                    // ninth field, the extra line. Mask 49 then stores that address with the
                    // pinner at STAND and the error cleared.
                    copy = MapState.copy(state, null, MarkerAnimationController.Phase.STAND, ItemType.copy(addressLoaded.address, 0, null, null, null, null, null, null, null, extraLine, null, null, null, 3839), null, false, false, 49);
                } else if (mapAction instanceof MapAction.OverlayChanged) {
                    // Mask 62 sets every bit except 1, so only the overlay is replaced.
                    return MapState.copy(state, ((MapAction.OverlayChanged) mapAction).overlay, null, null, null, false, false, 62);
                } else {
                    if (mapAction instanceof MapAction.LocationEnabledChanged) {
                        // Mask 47 sets every bit except 16, so only myLocationEnabled changes.
                        return MapState.copy(state, null, null, null, null, ((MapAction.LocationEnabledChanged) mapAction).myLocationEnabled, false, 47);
                    }
                    if (Equality.areEqual(mapAction, MapAction.Ready.INSTANCE)) {
                        // Mask 31 sets every bit except 32, so only addressDialogShowed changes,
                        // to true.
                        return MapState.copy(state, null, null, null, null, false, true, 31);
                    }
                    throw new UnreachableStateException();
                }
                return copy;
            }
        }
        // The initial state holds the current overlay, the STAND pinner, no address or error, and
        // the computed dialog flag.
        this.store = new ReducerStore<>(new MapState(overlay, null, null, null, false, shown, 30), new Reducer(), this.actions);
        // Both click streams are debounced by 500 ms and routed to MapClickHandler with index 0 or
        // 1. Their subscriptions are kept in the store's own disposables.
        this.disposables.addChild(Rx.observe(Rx.debounce(addBinding(MapScreenSourceSelector.FIRST_SOURCE), 500L), false, null, null, null, new MapClickHandler(0, this), 15));
        this.disposables.addChild(Rx.observe(Rx.debounce(addBinding(MapScreenSourceSelector.SECOND_SOURCE), 500L), false, null, null, null, new MapClickHandler(1, this), 15));
        // Seeds pointState with the starting point, flagged false unlike the location updates
        // below.
        this.pointState.onResult(new Pair3<>(geoPoint, false));
        final class LocationHandler extends Lambda implements Function1<GeoPoint, UnitValue> {
            LocationHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                GeoPoint point = (GeoPoint) value;
                AddressMapStore.this.pointState.onResult(new Pair3<>(point, true));
                return UnitValue.INSTANCE;
            }
        }
        // Every location update replaces the buffered point, flagged true.
        this.disposables.addChild(Rx.observe(locationManager2.locationState, false, null, null, null, new LocationHandler(), 15));
    }

    @Override
    public ReducerStore<MapState, MapAction> getStore() {
        return this.store;
    }

    /**
     * These subscriptions go into the composite passed in, not the store's disposables. The
     * buffered point is drawn by PointRenderer, and AddressLoaded actions, filtered and cast out
     * of the shared stream, go to AddressLoadedHandler.
     */
    @Override
    public void onBind(StateView stateView, CompositeDisposable compositeDisposable) {
        AddressMapView view = (AddressMapView) stateView;
        compositeDisposable.addChild(Rx.observe(this.pointState, false, null, null, null, new PointRenderer(view), 15));
        compositeDisposable.addChild(Rx.observe(new SubscribeOnWrapper(new FilteredSource(this.actions, AddressLoadedFilter.INSTANCE), AddressLoadedCaster.INSTANCE), false, null, null, null, new AddressLoadedHandler(this, view), 15));
    }
}
