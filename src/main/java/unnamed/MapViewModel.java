/*
 * Drives the client map screen. A ReducerStore folds overlay, booking, permission, GPS and
 * view-derived actions into an immutable State through MapStateReducer. The constructor also
 * subscribes to bookings, routes, map events, location updates, visibility ticks and project
 * changes, and keeps each subscription in disposables. Booking and route events decide which
 * screen the task queue puts in front. mapCenter carries the point the map should center on,
 * paired with a flag. onBind renders that point and the refresh events to the attached
 * ClientMapView.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import ru.syrelio.utils.locationmanager.LocationManager;

public final class MapViewModel extends BaseViewModel {
    // Single-slot subject; its callback swaps in a fresh subject that reuses the same callback
    public Observable2<Pair3<GeoPoint, Boolean>> mapCenter = new BufferedSubject<>(1, new Function0<UnitValue>() {

        @Override
        public UnitValue invoke() {
            // The replacement reuses this same callback, so every later subject behaves the same
            // way.
            MapViewModel.this.mapCenter = new BufferedSubject<>(1, this);
            return UnitValue.INSTANCE;
        }
    });
    /**
     * Receives the point of each MapEvent.Moved from the bound view; see the map-events
     * subscription in the constructor.
     */
    public final TypedSupplier<GeoPoint> locationSubject = new EventSubjectImpl();
    public final GpsSource gpsSource;
    /**
     * Rendered to the bound view by EventRenderer in onBind.
     */
    public final TypedSupplier<UnitValue> refreshSubject = new EventSubjectImpl();
    /**
     * Holds the current State; its actions come from the five merged sources built in the
     * constructor.
     */
    public final ReducerStore<State, Action> store;
    public final DriverStateSender driverStateSender;
    /**
     * Ticked by setVisible(true); a debounced subscription turns ticks into showing the map
     * screen.
     */
    public final TypedSupplier<UnitValue> cameraSubject = new EventSubjectImpl();
    /**
     * A route emitted here can open the create-order screen; see the route subscription in the
     * constructor.
     */
    public final TypedSupplier<RouteWithStops> routeSubject = new EventSubjectImpl();
    public final BookingRepository bookingRepository;
    public final LocationManager locationManager;
    public final AppSettings settings;

    public MapViewModel(TaskQueue2 taskQueue, AppSettings settings, BookingRepository bookingRepository, DriverStateSender driverStateSender, OrderRepository configStore, LocationManager locationManager, GpsSource gpsSource) {
        this.settings = settings;
        this.bookingRepository = bookingRepository;
        this.driverStateSender = driverStateSender;
        this.locationManager = locationManager;
        this.gpsSource = gpsSource;
        // With mask 30, the six-argument constructor takes the overlay from settings and starts
        // myLocationEnabled as false.
        State initialState = new State(settings.getOverlay(), null, false, null, null, 30);
        // Merges five action sources: overlay changes from settings wrapped with OverlayMapper,
        // bookings passed through BookingFilter with BookingOrderHandler, distinct permission
        // states wrapped with LocationMapper, GPS status wrapped with GpsStatusHandler, and the
        // view binding from ProfileStateMapper wrapped with PermissionActionMapper.
        this.store = new ReducerStore<>(initialState, MapStateReducer.INSTANCE,
                FlowKt.mergeArray(new SubscribeOnWrapper(new ObserveOnWrapper<>(settings.observeOverlay(), Schedulers.main()), OverlayMapper.INSTANCE),
                        new ObserveOnWrapper<>(new BookingFilter(bookingRepository.observeBooking(), new BookingOrderHandler(this)), Schedulers.main()),
                        new SubscribeOnWrapper(FlowOperatorsKt.collectDistinct$default(locationManager.permissionState, null, 1), LocationMapper.INSTANCE),
                        new ObserveOnWrapper<>(new SubscribeOnWrapper(gpsSource.statusStream, new GpsStatusHandler(this)), Schedulers.main()),
                        new SubscribeOnWrapper(addBinding(ProfileStateMapper.INSTANCE), new PermissionActionMapper(this))));
        // Shared with ResetFlagAction, which sets it false; each location then pairs with
        // !flag.value, which is false while the flag is still true.
        BooleanHolder flag = new BooleanHolder();
        flag.value = true;
        // Runs before the subscriptions, so mapCenter gets a starting point at once and a location
        // request may be issued.
        centerMap(settings.getProject());
        // Starts with the current booking and then follows changes, skipping repeated equal
        // values. With no booking, the map is recentered and the map screen is put in front. With
        // a booking, the client order screen is put in front.
        disposables.addChild(Rx.subscribeTo(new ObserveOnWrapper<>(FlowOperatorsKt.collectDistinct$default(FlowKt.startWith(bookingRepository.observeBooking(), bookingRepository.currentBooking()), null, 1), Schedulers.main()), false, null, null, null, new Function1<Booking, UnitValue>() {

            @Override
            public Object invoke(Object value) {
                Booking order = (Booking) value;
                if (order == null) {
                    MapViewModel.this.centerMap(MapViewModel.this.settings.getProject());
                    taskQueue.prioritize(new MapScreenFragment());
                } else {
                    taskQueue.prioritize(new ClientOrderFragment());
                }

                return UnitValue.INSTANCE;
            }
        }, 15));
        this.disposables.addChild(Rx.subscribeTo(new ObserveOnWrapper<>(this.routeSubject, Schedulers.main()), false, null, null, null, new Function1<RouteWithStops, UnitValue>() {

            @Override
            public Object invoke(Object value) {
                RouteWithStops routeWithStops = (RouteWithStops) value;
                // One waypoint or none is not a route, so nothing happens.
                if (routeWithStops.waypoints.size() < 2) {
                    return UnitValue.INSTANCE;
                }

                // While a booking is active, a new route does not open order creation.
                if (MapViewModel.this.bookingRepository.currentBooking() != null) {
                    return UnitValue.INSTANCE;
                }

                // The first waypoint is the start and the rest are passed as stops; for example,
                // waypoints [A, B, C] give start A and stops [B, C].
                taskQueue.enqueue(CreateOrderFragment.Companion.newInstance(routeWithStops.route, CollectionUtils.first(routeWithStops.waypoints), CollectionUtils.drop(routeWithStops.waypoints, 1), -2, java.util.Collections.emptySet(), null, ScheduleMode.Immediate.INSTANCE));
                return UnitValue.INSTANCE;
            }
        }, 15));
        this.disposables.addChild(Rx.subscribeTo(this.addBinding(MapEventsMapper.INSTANCE), false, null, null, null, new Function1<MapEvent, UnitValue>() {

            @Override
            public Object invoke(Object value) {
                MapEvent event = (MapEvent) value;
                // Only Moved events are used; every other map event is ignored.
                if (event instanceof MapEvent.Moved) {
                    MapViewModel.this.locationSubject.onResult(((MapEvent.Moved) event).point);
                }

                return UnitValue.INSTANCE;
            }
        }, 15));
        this.disposables.addChild(Rx.subscribeTo(new ErrorHandlingSource<>(locationManager.locationState, new ResetFlagAction(flag)), false, null, null, null, new Function1<GeoPoint, UnitValue>() {

            @Override
            public Object invoke(Object value) {
                GeoPoint point = (GeoPoint) value;
                // Before ResetFlagAction runs, points are paired with false; after it runs, with
                // true.
                mapCenter.onResult(new Pair3<>(point, !flag.value));
                return UnitValue.INSTANCE;
            }
        }, 15));
        // Debounced, so a burst of visibility ticks opens the map screen once, through MapAction
        // kind 0.
        this.disposables.addChild(Rx.subscribeTo(Rx.debounce(this.cameraSubject, 500L), false, null, null, null, new MapAction(0, taskQueue), 15));
        // Each location-enabled event from the view runs MapAction kind 1, which subscribes to
        // location only if permissions check out.
        this.disposables.addChild(Rx.subscribeTo(this.addBinding(ProfileRefreshMapper.INSTANCE), false, null, null, null, new MapAction(1, this), 15));
        // No value callback is given, so any work on a project change happens inside
        // ProjectHandler.
        this.disposables.addChild(Rx.subscribeTo(new ObserveOnWrapper<>(Rx.combine(MapConstants.PROJECT_KEY, settings.observeProject(), new ProjectHandler(this)), Schedulers.main()), false, null, null, null, null, 31));
    }

    @Override
    public void onBind(StateView view, CompositeDisposable viewDisposables) {
        // The view must be a ClientMapView; any other StateView fails this cast.
        ClientMapView profile = (ClientMapView) view;
        // Reads the mapCenter field at bind time, so a subject swapped in later by its callback is
        // picked up on the next bind.
        viewDisposables.addChild(Rx.subscribeTo(this.mapCenter, false, null, null, null, new MapCenterRenderer(profile), 15));
        viewDisposables.addChild(Rx.subscribeTo(this.refreshSubject, false, null, null, null, new EventRenderer(profile), 15));
    }

    /**
     * Ties the location manager to the screen (its permission and settings launchers are
     * registered when the screen is created), so location requests can ask the user.
     */
    public final void subscribe(BaseFragment screen) {
        this.locationManager.init(screen);
    }

    /**
     * The map became visible (or hidden): a shown map ticks the camera subject, so the pickup
     * screen is put in front (once per burst, see the debounce above).
     */
    public final void setVisible(boolean visible) {
        if (visible) {
            this.cameraSubject.onResult(UnitValue.INSTANCE);
        }
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return this.store;
    }

    public final void centerMap(Project project) {
        // The fallback order is: saved location, then the center of the current project's country,
        // then a fixed default. The fallback reads settings.getProject(), not the argument.
        GeoPoint location = this.settings.getLocation();
        if (location == null) {
            Project currentProject = this.settings.getProject();
            if (currentProject != null) {
                Country2 country = currentProject.country;
                if (country != null) {
                    location = country.centerLocation;
                } else {
                    location = null;
                }
            } else {
                location = null;
            }
        }

        // default center when neither a saved location nor a project country is known
        if (location == null) {
            location = new GeoPoint(60.95, 76.6);
        }

        // Always emitted, even when a location request follows, so the map has a point before any
        // fix arrives.
        this.mapCenter.onResult(new Pair3<>(location, false));
        // The argument only decides the location request: a null project, or one without
        // isClientGeolocationForced, leads to handleLocationRequest(false).
        if (project != null) {
            if (project.isClientGeolocationForced) {
                return;
            }
        }

        this.locationManager.handleLocationRequest(false);
    }

    /**
     * Immutable snapshot of the map screen with value-based equals and hashCode; the reducer
     * builds every new one through copy.
     */
    public static final class State {
        public final TileSource overlay;
        public final List<CarLocation> carsLocation;
        public final boolean myLocationEnabled;
        public final LocationState clientGpsStatus;
        public final PermissionState permissionsState;

        public State(TileSource overlay, List<CarLocation> carsLocation, boolean myLocationEnabled, LocationState clientGpsStatus, PermissionState permissionsState) {
            this.overlay = overlay;
            this.carsLocation = carsLocation;
            this.myLocationEnabled = myLocationEnabled;
            this.clientGpsStatus = clientGpsStatus;
            this.permissionsState = permissionsState;
        }

        // Default-argument form: set mask bits mark arguments that take their default value
        public State(TileSource overlay, List carsLocation, boolean myLocationEnabled, LocationState clientGpsStatus, PermissionState permissionsState, int mask) {
            this.overlay = overlay;
            this.carsLocation = null;
            this.myLocationEnabled = (mask & 4) != 0 ? false : myLocationEnabled;
            this.clientGpsStatus = null;
            this.permissionsState = null;
        }

        /**
         * A set mask bit takes that field from state and a clear bit takes the argument. For
         * example, mask 29 (binary 11101) takes only carsLocation from the argument.
         */
        public static State copy(State state, TileSource overlay, List carsLocation, boolean myLocationEnabled, LocationState clientGpsStatus, PermissionState permissionsState, int mask) {
            if ((mask & 1) != 0) {
                overlay = state.overlay;
            }

            if ((mask & 2) != 0) {
                carsLocation = state.carsLocation;
            }

            if ((mask & 4) != 0) {
                myLocationEnabled = state.myLocationEnabled;
            }

            if ((mask & 8) != 0) {
                clientGpsStatus = state.clientGpsStatus;
            }

            if ((mask & 16) != 0) {
                permissionsState = state.permissionsState;
            }

            return new State(overlay, carsLocation, myLocationEnabled, clientGpsStatus, permissionsState);
        }

        @Override
        public String toString() {
            return StringBuilderUtils.newBuilder("State(overlay=").append(this.overlay).append(", carsLocation=").append(this.carsLocation).append(", myLocationEnabled=").append(this.myLocationEnabled).append(", clientGpsStatus=").append(this.clientGpsStatus).append(", permissionsState=").append(this.permissionsState).append(")").toString();
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier hash: null fields count as 0, and true counts as 1 while
            // false counts as 0.
            int result = (this.overlay != null ? this.overlay.hashCode() : 0) * 31;
            result = (result + (this.carsLocation != null ? this.carsLocation.hashCode() : 0)) * 31;
            result = (result + (this.myLocationEnabled ? 1 : 0)) * 31;
            result = (result + (this.clientGpsStatus != null ? this.clientGpsStatus.hashCode() : 0)) * 31;
            return result + (this.permissionsState != null ? this.permissionsState.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            // Same reference is equal at once; otherwise every field must match through
            // Equality.same, with the boolean compared directly.
            if (this != other) {
                if (other instanceof State) {
                    State state = (State) other;
                    if (Equality.same(this.overlay, state.overlay) && Equality.same(this.carsLocation, state.carsLocation)
                            && this.myLocationEnabled == state.myLocationEnabled
                            && Equality.same(this.clientGpsStatus, state.clientGpsStatus)
                            && Equality.same(this.permissionsState, state.permissionsState)) {
                        return true;
                    }
                }

                return false;
            }

            return true;
        }
    }

    /**
     * Base of the five actions that MapStateReducer handles, one for each State field.
     */
    public abstract static class Action {

        public static final class PermissionsChanged extends Action {
            public final PermissionState permissions;

            public PermissionsChanged(PermissionState permissions) {
                super(null);
                this.permissions = permissions;
            }
        }

        public static final class GpsStatusChanged extends Action {
            public final LocationState status;

            public GpsStatusChanged(LocationState status) {
                super(null);
                this.status = status;
            }
        }

        public static final class MyLocationChanged extends Action {
            public final boolean enabled;

            public MyLocationChanged(boolean enabled) {
                super(null);
                this.enabled = enabled;
            }
        }

        public static final class CarsLocationChanged extends Action {
            public final List<CarLocation> carsLocation;

            public CarsLocationChanged(List<CarLocation> carsLocation) {
                super(null);
                this.carsLocation = carsLocation;
            }
        }

        public static final class OverlayChanged extends Action {
            public final TileSource overlay;

            public OverlayChanged(TileSource overlay) {
                super(null);
                this.overlay = overlay;
            }
        }

        public Action() {
        }

        /**
         * The subclass constructors call this one, passing null.
         */
        public Action(DefaultConstructorMarker marker) {
        }
    }
}
