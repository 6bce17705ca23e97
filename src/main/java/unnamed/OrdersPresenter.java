/*
 * Drives the free-orders screen. Twelve event sources are merged into one shared stream of
 * ScreenEvents, and a ReducerStore folds each event into an immutable ScreenState through
 * StateReducer, starting from a state built from the stored profile and preferences. Each reducer
 * branch copies the state with ScreenState.copy, whose mask says which fields keep their old
 * value. View clicks reach ActionHandler instances and booking changes push a BookingScreen. For a
 * BUSY or FREE driver, the constructor also opens the newest news item and decides whether a
 * time-sync dialog is due; onBind attaches the fragment's order events and shows that dialog once.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import android.provider.Settings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;

import unnamed.DriverProfile.DriverStatus;
import unnamed.Unlimits.UnlimitsType;

/**
 * All wiring happens in the constructor. Subscriptions added to disposables live with the
 * presenter, while the ones made in onBind go into the per-bind set it receives.
 */
public final class OrdersPresenter extends BaseViewModel {
    public static final Companion companion = new Companion(null);
    public final Analytics2 analytics;
    /**
     * Gives the context used to read the auto-time settings and the retry count that limits how
     * often the time dialog is offered.
     */
    public final AutoTimeChecker autoTimeChecker;
    /**
     * Only its observeBooking stream is used: each distinct booking leads to a BookingScreen.
     */
    public final BookingRepository clock;
    /**
     * Supplies the profile, read synchronously through requireProfile, for the initial state and
     * the status gate. It also provides profileFlow and the dispatcher used for status-change
     * requests.
     */
    public final AppConfig driverRepository;
    /**
     * Shared with ActionHandler: enqueue adds a screen, and prioritize is used only for
     * BookingScreen.
     */
    public final EventChannel navigator;
    /**
     * Serves the news list request and the follow-up page request built in the constructor.
     */
    public final OrderRepository orderRepository;
    /**
     * The merged, shared event stream; it is assigned before store, which is built from it.
     */
    public final Observable<ScreenEvent> screenStateFlow;
    public final ReducerStore<ScreenState, ScreenEvent> store;
    /**
     * Gives the saved SORTING_TYPE and FILTER_TYPE, the project stream and withZoneState.
     */
    public final AppSettings settingsRepository;
    /** Whether the feed shows orders with the driver's zone (the settings' withZoneState). */
    public final Provider<Boolean> zoneProvider;
    /**
     * Set at the end of the constructor and cleared by the first onBind that finds it true, so one
     * presenter requests the dialog at most once.
     */
    public boolean timeCheckPending;
    /**
     * Each value pushed here reruns DistributionStateHandler, which also runs on every mapped
     * project emission.
     */
    public final EventSubject<Long> refreshTrigger = new EventSubjectImpl<>();

    /**
     * Immutable snapshot of the screen. currentOrders and preOrders keep the loaded orders
     * unfiltered, while the filtered lists hold the subset that passes filterTypeList, so a filter
     * change can be applied again without reloading.
     */
    public static final class ScreenState {
        public final List<DistancedFreeOrder> preOrders;
        public final List<DistancedFreeOrder> filteredCurrentOrders;
        public final List<DistancedFreeOrder> filteredPreOrders;

        public final List<VehicleType> filterTypeList;

        /**
         * True from ChangingStarted until DriverStateChanged or GenericErrorReceived.
         */
        public final boolean changingState;
        public final int index;
        public final UnlimitsType unlimitsType;

        /**
         * True from RejectingStarted until RejectingFinished or UnknownErrorReceived.
         */
        public final boolean rejectingDistribution;
        public final DriverStatus driverState;
        /**
         * Null when the profile has no driverProfile; divided by 100 at start when the project
         * sets needDiv.
         */
        public final Float balance;
        public final Project project;
        /**
         * LoadingOrders sets this flag; OrdersLoaded, ErrorReceived and a null ProjectLoaded clear
         * it.
         */
        public final boolean loadingOrders;
        /**
         * Holds the ErrorReceived throwable, or a ProjectMissingException when ProjectLoaded
         * carries null.
         */
        public final Throwable error;
        public final List<DistancedFreeOrder> currentOrders;

        public final OrderSortType sortingType;
        public final Distribution distribution;
        public final int bookedOrdersCount;
        public final int unlimitsProgress;
        public final long unlimitsHoursLeft;
        public final long unlimitsMinutesLeft;

        public ScreenState(DriverStatus driverState, Float balance, boolean changingState, Project project, boolean loadingOrders, Throwable error, List<DistancedFreeOrder> currentOrders, List<DistancedFreeOrder> preOrders, List<DistancedFreeOrder> filteredCurrentOrders, List<DistancedFreeOrder> filteredPreOrders, OrderSortType sortingType, List<? extends VehicleType> filterTypeList, Distribution distribution, boolean rejectingDistribution, int index, int bookedOrdersCount, int unlimitsProgress, long unlimitsHoursLeft, long unlimitsMinutesLeft, UnlimitsType unlimitsType) {
            this.driverState = driverState;
            this.balance = balance;
            this.changingState = changingState;
            this.project = project;
            this.loadingOrders = loadingOrders;
            this.error = error;
            this.currentOrders = currentOrders;
            this.preOrders = preOrders;
            this.filteredCurrentOrders = filteredCurrentOrders;
            this.filteredPreOrders = filteredPreOrders;
            this.sortingType = sortingType;
            // The list is cast, not copied, so the state keeps the caller's list instance.
            this.filterTypeList = (List<VehicleType>) filterTypeList;
            this.distribution = distribution;
            this.rejectingDistribution = rejectingDistribution;
            this.index = index;
            this.bookedOrdersCount = bookedOrdersCount;
            this.unlimitsProgress = unlimitsProgress;
            this.unlimitsHoursLeft = unlimitsHoursLeft;
            this.unlimitsMinutesLeft = unlimitsMinutesLeft;
            this.unlimitsType = unlimitsType;
        }

        // Each set bit of the mask keeps the current value of the matching field.
        public static ScreenState copy(ScreenState k1, DriverStatus a1, Float f1, boolean z, Project i1, boolean z1, Throwable e1, List list, List list1, List list2, List list3, OrderSortType ot, List list4, Distribution zq, boolean z2, int i2, int i3, int i4, long l1, long l2, UnlimitsType a2, int i5) {
            // Bit values follow constructor order: 1 driverState, 2 balance, 4 changingState, 8
            // project, 16 loadingOrders, 32 error, 64 currentOrders, 128 preOrders, 256 and 512
            // the filtered lists, 1024 sortingType, 2048 filterTypeList, 4096 distribution, 8192
            // rejectingDistribution, 16384 index, 32768 bookedOrdersCount, 65536 unlimitsProgress,
            // 131072 and 262144 hours and minutes left, 524288 unlimitsType. A mask of 1048575
            // (all twenty bits) returns an equal copy.
            DriverStatus a3 = (i5 & 1) != 0 ? k1.driverState : a1;
            Float f2 = (i5 & 2) != 0 ? k1.balance : f1;
            boolean z3 = (i5 & 4) != 0 ? k1.changingState : z;
            Project i6 = (i5 & 8) != 0 ? k1.project : i1;
            boolean z4 = (i5 & 16) != 0 ? k1.loadingOrders : z1;
            Throwable e2 = (i5 & 32) != 0 ? k1.error : e1;
            List list5 = (i5 & 64) != 0 ? k1.currentOrders : list;
            List list6 = (i5 & 128) != 0 ? k1.preOrders : list1;
            List list7 = (i5 & 256) != 0 ? k1.filteredCurrentOrders : list2;
            List list8 = (i5 & 512) != 0 ? k1.filteredPreOrders : list3;
            OrderSortType ot1 = (i5 & 1024) != 0 ? k1.sortingType : ot;
            List list9 = (i5 & 2048) != 0 ? k1.filterTypeList : list4;
            Distribution zq1 = (i5 & 4096) != 0 ? k1.distribution : zq;
            boolean z5 = (i5 & 8192) != 0 ? k1.rejectingDistribution : z2;
            int i7 = (i5 & 16384) != 0 ? k1.index : i2;
            int i8 = (32768 & i5) != 0 ? k1.bookedOrdersCount : i3;
            int i9 = (65536 & i5) != 0 ? k1.unlimitsProgress : i4;
            long l3 = (131072 & i5) != 0 ? k1.unlimitsHoursLeft : l1;
            long l4 = (262144 & i5) != 0 ? k1.unlimitsMinutesLeft : l2;
            UnlimitsType a4 = (524288 & i5) != 0 ? k1.unlimitsType : a2;
            // A null source already fails above whenever any mask bit is set, so this check only
            // matters for a zero mask.
            Objects.requireNonNull(k1);
            return new ScreenState(a3, f2, z3, i6, z4, e2, list5, list6, list7, list8, ot1, list9, zq1, z5, i7, i8, i9, l3, l4, a4);
        }

        public final boolean isProjectOnly() {
            // True when a project is known but the profile gave no driver status, for example a
            // start-up profile without driverProfile after ProjectLoaded arrives.
            return driverState == null && project != null;
        }

        public final boolean hasDistribution() {
            return distribution != null;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (!(o instanceof ScreenState)) {
                    return false;
                }
                ScreenState k1 = (ScreenState) o;
                if (!Equality.areEqual(driverState, k1.driverState) || !Equality.areEqual(balance, k1.balance) || changingState != k1.changingState || !Equality.areEqual(project, k1.project) || loadingOrders != k1.loadingOrders || !Equality.areEqual(error, k1.error) || !Equality.areEqual(currentOrders, k1.currentOrders) || !Equality.areEqual(preOrders, k1.preOrders) || !Equality.areEqual(filteredCurrentOrders, k1.filteredCurrentOrders) || !Equality.areEqual(filteredPreOrders, k1.filteredPreOrders) || !Equality.areEqual(sortingType, k1.sortingType) || !Equality.areEqual(filterTypeList, k1.filterTypeList) || !Equality.areEqual(distribution, k1.distribution) || rejectingDistribution != k1.rejectingDistribution || index != k1.index || bookedOrdersCount != k1.bookedOrdersCount || unlimitsProgress != k1.unlimitsProgress || unlimitsHoursLeft != k1.unlimitsHoursLeft || unlimitsMinutesLeft != k1.unlimitsMinutesLeft || !Equality.areEqual(unlimitsType, k1.unlimitsType)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            DriverStatus a1 = driverState;
            int i1 = 0;
            int i2 = (a1 != null ? a1.hashCode() : 0) * 31;
            Float balance = this.balance;
            int i3 = (i2 + (balance != null ? balance.hashCode() : 0)) * 31;
            int changingState = this.changingState ? 1 : 0;
            int i4 = 1;
            int i5 = (i3 + (changingState != 0 ? 1 : changingState)) * 31;
            Project project = this.project;
            int i6 = (i5 + (project != null ? project.hashCode() : 0)) * 31;
            int loadingOrders = this.loadingOrders ? 1 : 0;
            int i7 = (i6 + (loadingOrders != 0 ? 1 : loadingOrders)) * 31;
            Throwable error = this.error;
            int i8 = (i7 + (error != null ? error.hashCode() : 0)) * 31;
            List<DistancedFreeOrder> currentOrders = this.currentOrders;
            int i9 = (i8 + (currentOrders != null ? currentOrders.hashCode() : 0)) * 31;
            List<DistancedFreeOrder> preOrders = this.preOrders;
            int i10 = (i9 + (preOrders != null ? preOrders.hashCode() : 0)) * 31;
            List<DistancedFreeOrder> c1 = filteredCurrentOrders;
            int i11 = (i10 + (c1 != null ? c1.hashCode() : 0)) * 31;
            List<DistancedFreeOrder> d1 = filteredPreOrders;
            int i12 = (i11 + (d1 != null ? d1.hashCode() : 0)) * 31;
            OrderSortType sortingType = this.sortingType;
            int i13 = (i12 + (sortingType != null ? sortingType.hashCode() : 0)) * 31;
            List<VehicleType> e1 = filterTypeList;
            int i14 = (i13 + (e1 != null ? e1.hashCode() : 0)) * 31;
            Distribution distribution = this.distribution;
            int i15 = (i14 + (distribution != null ? distribution.hashCode() : 0)) * 31;
            int rejectingDistribution = this.rejectingDistribution ? 1 : 0;
            // rejectingDistribution adds 0 or 1 (i4), the ints are added as they are, and the
            // longs go through Long.hashCode.
            int i16 = ((((((i15 + (rejectingDistribution == 0 ? rejectingDistribution : i4)) * 31 + index) * 31 + bookedOrdersCount) * 31 + unlimitsProgress) * 31 + Long.hashCode(unlimitsHoursLeft)) * 31 + Long.hashCode(unlimitsMinutesLeft)) * 31;
            UnlimitsType unlimitsType = this.unlimitsType;
            return i16 + (unlimitsType != null ? unlimitsType.hashCode() : i1);
        }

        @Override
        public String toString() {
            return StringBuilderUtils.newBuilder("State(driverState=").append(driverState).append(", balance=").append(balance).append(", changingState=").append(changingState).append(", project=").append(project).append(", loadingOrders=").append(loadingOrders).append(", error=").append(error).append(", currentOrders=").append(currentOrders).append(", preOrders=").append(preOrders).append(", filteredCurrentOrders=").append(filteredCurrentOrders).append(", filteredPreOrders=").append(filteredPreOrders).append(", sortingType=").append(sortingType).append(", filterTypeList=").append(filterTypeList).append(", distribution=").append(distribution).append(", rejectingDistribution=").append(rejectingDistribution).append(", index=").append(index).append(", bookedOrdersCount=").append(bookedOrdersCount).append(", unlimitsProgress=").append(unlimitsProgress).append(", unlimitsHoursLeft=").append(unlimitsHoursLeft).append(", unlimitsMinutesLeft=").append(unlimitsMinutesLeft).append(", unlimitsType=").append(unlimitsType).append(")").toString();
        }
    }

    /**
     * The closed set of inputs to StateReducer, which handles every subclass declared here; any
     * other subclass makes it throw UnmatchedBranchException.
     */
    public static abstract class ScreenEvent {

        public static final class SortingChanged extends ScreenEvent {
            public final OrderSortType sortingType;

            public SortingChanged(OrderSortType a1) {
                super(null);
                sortingType = a1;
            }
        }

        public static final class DataRefreshed extends ScreenEvent {
            /**
             * The reducer matches this and the other singleton events by equality with INSTANCE.
             * Since they define no equals, a freshly built instance falls through to
             * UnmatchedBranchException.
             */
            public static final DataRefreshed INSTANCE = new DataRefreshed();

            public DataRefreshed() {
                super(null);
            }
        }

        public static final class ChangingStarted extends ScreenEvent {
            public static final ChangingStarted INSTANCE = new ChangingStarted();

            public ChangingStarted() {
                super(null);
            }
        }

        public static final class GenericErrorReceived extends ScreenEvent {
            /**
             * The throwable is not stored; reducing this event only resets changingState to false.
             */
            public GenericErrorReceived(Throwable e1) {
                super(null);
            }
        }

        public static final class OrdersLoaded extends ScreenEvent {
            public final List<DistancedFreeOrder> currentOrders;
            public final List<DistancedFreeOrder> preOrders;

            public OrdersLoaded(List<DistancedFreeOrder> a1, List<DistancedFreeOrder> b1) {
                super(null);
                currentOrders = a1;
                preOrders = b1;
            }
        }

        public static final class DistributionChanged extends ScreenEvent {
            public final Distribution distribution;

            public DistributionChanged(Distribution a1) {
                super(null);
                distribution = a1;
            }
        }

        public static final class BalanceChanged extends ScreenEvent {
            public final DriverStatus driverState;
            public final Float balance;

            public BalanceChanged(DriverStatus a1, Float balance) {
                super(null);
                driverState = a1;
                this.balance = balance;
            }
        }

        public static final class ErrorReceived extends ScreenEvent {
            public final Throwable error;

            public ErrorReceived(Throwable a1) {
                super(null);
                error = a1;
            }
        }

        public static final class DisplayModeChanged extends ScreenEvent {
            /**
             * The reducer copies this flag into every filtered order and every distribution order.
             */
            public final boolean displayAllOrders;

            public DisplayModeChanged(boolean a1) {
                super(null);
                displayAllOrders = a1;
            }
        }

        public static final class LoadingOrders extends ScreenEvent {
            public static final LoadingOrders instance = new LoadingOrders();

            public LoadingOrders() {
                super(null);
            }
        }

        public static final class RejectingStarted extends ScreenEvent {
            public static final RejectingStarted INSTANCE = new RejectingStarted();

            public RejectingStarted() {
                super(null);
            }
        }

        public static final class ProjectLoaded extends ScreenEvent {
            /**
             * Null is allowed and becomes a ProjectMissingException in the state.
             */
            public final Project project;

            public ProjectLoaded(Project a1) {
                super(null);
                project = a1;
            }
        }

        public static final class RejectingFinished extends ScreenEvent {
            public static final RejectingFinished INSTANCE = new RejectingFinished();

            public RejectingFinished() {
                super(null);
            }
        }

        public static final class IndexChanged extends ScreenEvent {
            public final int index;

            public IndexChanged(int a1) {
                super(null);
                index = a1;
            }
        }

        public static final class UnknownErrorReceived extends ScreenEvent {
            /**
             * The throwable is not stored; reducing this event only clears rejectingDistribution.
             */
            public UnknownErrorReceived(Throwable e1) {
                super(null);
            }
        }

        public static final class DriverStateChanged extends ScreenEvent {
            public final DriverStatus driverState;

            public DriverStateChanged(DriverStatus a1) {
                super(null);
                driverState = a1;
            }
        }

        public static final class FilterChanged extends ScreenEvent {
            public final List<VehicleType> filterTypes;

            public FilterChanged(List<? extends VehicleType> a1) {
                super(null);
                filterTypes = (List<VehicleType>) a1;
            }
        }

        public static final class BookedCountChanged extends ScreenEvent {
            /**
             * The reducer writes this field into bookedOrdersCount.
             */
            public final int index;

            public BookedCountChanged(int a1) {
                super(null);
                index = a1;
            }
        }

        public static final class UnlimitsUpdated extends ScreenEvent {
            public final int bookedOrdersCount;
            public final long unlimitsProgress;
            public final long unlimitsHoursLeft;
            public final UnlimitsType unlimitsType;

            public UnlimitsUpdated(int a1, long unlimitsProgress, long b1, UnlimitsType unlimitsType) {
                super(null);
                bookedOrdersCount = a1;
                this.unlimitsProgress = unlimitsProgress;
                unlimitsHoursLeft = b1;
                this.unlimitsType = unlimitsType;
            }
        }

        public ScreenEvent() {}

        public ScreenEvent(DefaultConstructorMarker t) {}

    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker t) {
        }
    }

    /**
     * Builds everything in one pass: the twelve event sources, the initial state and the store,
     * then the click and booking subscriptions, the news load and the time check. A non-null i1
     * also opens registration at once.
     */
    public OrdersPresenter(AppConfig driverRepository, AppSettings settingsRepository, BookingRepository clock, OrderRepository orderRepository, EventChannel navigator, AutoTimeChecker autoTimeChecker, Analytics2 analytics, Project i1) {
        this.driverRepository = driverRepository;
        this.settingsRepository = settingsRepository;
        // The bound method reference calls isWithZone on every get, rather than reading it once
        // here.
        this.zoneProvider = settingsRepository::isWithZone;
        this.clock = clock;
        this.orderRepository = orderRepository;
        this.navigator = navigator;
        this.autoTimeChecker = autoTimeChecker;
        this.analytics = analytics;
        // Twelve independent event sources are adapted to ScreenEvent, mostly observed on the main
        // scheduler, and merged into screenStateFlow below.
        SubscribableSource[] ds = new SubscribableSource[12];
        Observable d1 = addBinding(StartSource.INSTANCE);
        StartHandler et = new StartHandler(this);
        SubscribeOnWrapper z = new SubscribeOnWrapper(d1, et);
        boolean z1 = false;
        ds[0] = z;
        Observable d2 = addBinding(ProfileSource.INSTANCE);
        ProfileHandler zr = new ProfileHandler(this);
        ds[1] = new SubscribeOnWrapper(d2, zr);
        SubscribableSource<Project> d3 = settingsRepository.observeProject();
        SourceFactory l1 = SchedulerProvider.main();
        ObserveOnWrapper l2 = new ObserveOnWrapper(d3, l1);
        ProjectMapper a1 = ProjectMapper.INSTANCE;
        ds[2] = new SubscribeOnWrapper(l2, a1);
        // Orders branch: a deferred load through OrdersHandler, passed through ProjectLoadedFilter
        // and the mappers, is merged with retry taps handled by RouteHandler. OrderSnapshotLoader
        // then receives each merged item before ds[3] is observed on main.
        SubscribableSource[] ds1 = new SubscribableSource[2];
        OrdersSupplier os = new OrdersSupplier(this);
        DeferredSource k1 = new DeferredSource(os);
        OrdersHandler ps = new OrdersHandler(this);
        ReactiveSubscriber p1 = new ReactiveSubscriber(k1, ps);
        ProjectLoadedFilter a2 = ProjectLoadedFilter.INSTANCE;
        SafeSource t = new SafeSource(p1, a2);
        ProjectChangedCast a3 = ProjectChangedCast.INSTANCE;
        SubscribeOnWrapper z2 = new SubscribeOnWrapper(t, a3);
        PropertyMapper a4 = ProjectProperty.INSTANCE;
        ds1[0] = new SubscribeOnWrapper(z2, a4);
        // Retry taps are throttled with 500, so bursts of taps are thinned before they reach
        // RouteHandler.
        Observable d4 = AsyncUtils.throttle(addBinding(RetrySource.INSTANCE), 500L);
        RouteHandler ss = new RouteHandler(this);
        ds1[1] = new SubscribeOnWrapper(d4, ss);
        Observable d5 = FlowKt.mergeArray(ds1);
        OrderSnapshotLoader vs = new OrderSnapshotLoader(this);
        TransformedSource u = new TransformedSource(d5, vs);
        SourceFactory l3 = SchedulerProvider.main();
        ds[3] = new ObserveOnWrapper(u, l3);
        // Each throttled timer emission is flat-mapped through StatusMapper, which is given this
        // presenter.
        Observable d6 = AsyncUtils.throttle(addBinding(TimerSource.INSTANCE), 500L);
        StatusMapper lr = new StatusMapper(this);
        ds[4] = new FlatMapSource(d6, lr);
        SubscribableSource<UserProfile> d7 = driverRepository.profileFlow();
        SourceFactory l4 = SchedulerProvider.main();
        ObserveOnWrapper l5 = new ObserveOnWrapper(d7, l4);
        ShiftItemMapper xr = new ShiftItemMapper(this);
        ds[5] = new SubscribeOnWrapper(l5, xr);
        Observable d8 = addBinding(CurrencySource.INSTANCE);
        IntToMetadataMapper a5 = IntToMetadataMapper.INSTANCE;
        ds[6] = new SubscribeOnWrapper(d8, a5);
        SubscribableSource<Project> d9 = settingsRepository.observeProject();
        SubscribableSource<UserProfile> d10 = driverRepository.profileFlow();
        OptionalValueMapper a6 = OptionalValueMapper.INSTANCE;
        SubscribeOnWrapper z3 = new SubscribeOnWrapper(d10, a6);
        DriverStatus a7 = null;
        // Combines the project stream with profile values mapped by OptionalValueMapper, through
        // CombineMapper. The $default call with mask 1 leaves the second collectDistinct parameter
        // at its default.
        Observable d11 = AsyncUtils.combine(d9, FlowOperatorsKt.collectDistinct$default(z3, null, 1), CombineMapper.INSTANCE);
        CombineHandler sr = new CombineHandler(this);
        TransformedSource u1 = new TransformedSource(d11, sr);
        SourceFactory l6 = SchedulerProvider.main();
        ds[7] = new ObserveOnWrapper(u1, l6);
        // Throttled discount-source clicks are tagged with a fixed label through mapFlowWithTag,
        // then flat-mapped by ScreenEventSourceFunction.
        Observable d12 = TaxiUtils.mapFlowWithTag(AsyncUtils.throttle(addBinding(DiscountSource.INSTANCE), 500L), "Отказ от автораспределения", null, 2);
        ScreenEventSourceFunction at = new ScreenEventSourceFunction(this);
        ds[8] = new ObserveOnWrapper(new FlatMapSource(d12, at), SchedulerProvider.main());
        SubscribableSource<Project> d13 = settingsRepository.observeProject();
        AddressLoader ir = new AddressLoader(this);
        TransformedSource u2 = new TransformedSource(d13, ir);
        SourceFactory l7 = SchedulerProvider.main();
        ds[9] = new ObserveOnWrapper(u2, l7);
        SubscribableSource[] ds2 = new SubscribableSource[2];
        SubscribableSource<Project> d14 = settingsRepository.observeProject();
        DictionaryMapper a8 = DictionaryMapper.INSTANCE;
        ds2[0] = new SubscribeOnWrapper(d14, a8);
        ds2[1] = refreshTrigger;
        // Because refreshTrigger is merged with project emissions here, either one reruns
        // DistributionStateHandler.
        Observable d15 = FlowKt.mergeArray(ds2);
        HiddenSource c1 = new HiddenSource(d15);
        DistributionStateHandler gr = new DistributionStateHandler(this);
        TransformedSource u3 = new TransformedSource(c1, gr);
        SourceFactory l8 = SchedulerProvider.main();
        ds[10] = new ObserveOnWrapper(u3, l8);
        ObservableState<Boolean> l9 = settingsRepository.withZoneState;
        SourceFactory l10 = SchedulerProvider.background();
        // withZoneState is subscribed on the background scheduler, but BlockedMapper's result is
        // delivered on main.
        ObservableSubscribeOn k2 = new ObservableSubscribeOn(l9, l10);
        BlockedMapper a9 = BlockedMapper.INSTANCE;
        SubscribeOnWrapper z4 = new SubscribeOnWrapper(k2, a9);
        SourceFactory l11 = SchedulerProvider.main();
        ds[11] = new ObserveOnWrapper(z4, l11);
        this.screenStateFlow = FlowKt.share(FlowKt.mergeArray(ds));
        // The empty list fills all four order lists, and the filter when none is saved.
        kotlin.collections.EmptyList a10 = kotlin.collections.EmptyList.INSTANCE;
        Project a11 = driverRepository.requireProfile().settings.project;
        Float f1;
        // For a project with needDiv, the stored balance is divided by 100 (12345 becomes 123.45);
        // otherwise it is only converted to float. Without a driverProfile the balance is null in
        // either branch.
        if (a11 == null || !a11.needDiv) {
            DriverProfile driverProfile = driverRepository.requireProfile().driverProfile;
            if (driverProfile != null) {
                f1 = (float) driverProfile.balance;
            } else {
                f1 = null;
            }
        } else {
            DriverProfile driverProfile = driverRepository.requireProfile().driverProfile;
            if (driverProfile != null) {
                f1 = driverProfile.balance / 100.0F;
            } else {
                f1 = null;
            }
        }
        DriverProfile driverProfile = driverRepository.requireProfile().driverProfile;
        DriverStatus driverState = driverProfile != null ? driverProfile.state : null;

        // The saved SORTING_TYPE (default 0) is used as an OrderSortType ordinal, so it must lie
        // within values(); 3 selects the fourth constant.
        OrderSortType ot = OrderSortType.values()[settingsRepository.prefs.getInt("SORTING_TYPE", 0)];
        // FILTER_TYPE holds comma-separated vehicle codes such as 1,4. Each token goes through
        // Integer.parseInt, so a non-numeric token throws NumberFormatException, and an unknown
        // code becomes AUTO. A missing key gives an empty filter, which filterByFilterTypes treats
        // as keep-all.
        String string = settingsRepository.prefs.getString("FILTER_TYPE", null);
        List list;
        if (string != null) {
            StringTokenizer tokenizer = new StringTokenizer(string, ",");
            List list1 = Checks.newGrowableList();
            while (tokenizer.hasMoreTokens()) {
                VehicleType rv = VehicleType.Companion.fromCode(Integer.parseInt(tokenizer.nextToken()));
                if (rv == null) {
                    rv = VehicleType.AUTO;
                }
                GrowableList v = (GrowableList) list1;
                v.reserve();
                v.insert(v.size + v.offset, rv);
            }
            list = Checks.build(list1);
        } else {
            list = a10;
        }
        // Start state: not changing or loading, with no project, error or distribution, and all
        // counters zero. Only status, balance, sorting and filter come from stored data.
        ScreenState initialState = new ScreenState(driverState, f1, false, null, false, null, a10, a10, a10, a10, ot, list, null, false, 0, 0, 0, 0L, 0L, null);
        // A pure function from (state, event) to the next state. Each branch passes its new values
        // to copy with a mask that clears exactly the bits of the fields it writes, so the other
        // arguments are ignored. Events with data are matched by type, singletons by equality.
        final class StateReducer extends LambdaBase implements Function2<ScreenState, ScreenEvent, ScreenState> {
            @Override
            public Object invoke(Object o1, Object o2) {
                ScreenState k1 = (ScreenState) o1;
                ScreenEvent j1 = (ScreenEvent) o2;
                if (j1 instanceof ScreenEvent.ErrorReceived) {
                    // Mask 1048527 is 1048575 minus 16 and 32, so the error is stored and
                    // loadingOrders is forced to false.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, ((ScreenEvent.ErrorReceived) j1).error, null, null, null, null, null, null, null, false, 0, 0, 0, 0L, 0L, null, 1048527);
                } else if (j1 instanceof ScreenEvent.ProjectLoaded) {
                    ScreenEvent.ProjectLoaded n1 = (ScreenEvent.ProjectLoaded) j1;
                    // A null project records ProjectMissingException and stops loading; a real
                    // project keeps the previous error and loading flag. Mask 1048519 clears bits
                    // 8, 16 and 32.
                    Throwable e1 = n1.project == null ? new ProjectMissingException() : k1.error;
                    Project a1 = n1.project;
                    k1 = ScreenState.copy(k1, null, null, false, a1, a1 == null ? false : k1.loadingOrders, e1, null, null, null, null, null, null, null, false, 0, 0, 0, 0L, 0L, null, 1048519);
                } else if (j1 instanceof ScreenEvent.SortingChanged) {
                    // Mask 1047551 clears only bit 1024; no list is re-sorted here.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, null, null, ((ScreenEvent.SortingChanged) j1).sortingType, null, null, false, 0, 0, 0, 0L, 0L, null, 1047551);
                } else if (j1 instanceof ScreenEvent.FilterChanged) {
                    ScreenEvent.FilterChanged filterChanged = (ScreenEvent.FilterChanged) j1;
                    List<VehicleType> a1;
                    List list = a1 = filterChanged.filterTypes;
                    // Both unfiltered lists are filtered again against the new types. Mask 1045759
                    // clears bits 256, 512 and 2048, so currentOrders and preOrders stay whole for
                    // later filter changes.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, OrdersPresenter.this.filterByFilterTypes(k1.currentOrders, list), OrdersPresenter.this.filterByFilterTypes(k1.preOrders, filterChanged.filterTypes), null, a1, null, false, 0, 0, 0, 0L, 0L, null, 1045759);
                } else if (j1 instanceof ScreenEvent.OrdersLoaded) {
                    ScreenEvent.OrdersLoaded l1 = (ScreenEvent.OrdersLoaded) j1;
                    List<DistancedFreeOrder> a1;
                    List list = a1 = l1.currentOrders;
                    // Mask 1047567 clears bits 16 through 512: both lists and their filtered
                    // copies are stored, loading ends and the error is cleared. The filtered
                    // copies use the filter read from getState(), not from k1.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, a1, l1.preOrders, OrdersPresenter.filterOrdersOrDefault(OrdersPresenter.this, list, null, 1), OrdersPresenter.filterOrdersOrDefault(OrdersPresenter.this, l1.preOrders, null, 1), null, null, null, false, 0, 0, 0, 0L, 0L, null, 1047567);
                } else if (j1 instanceof ScreenEvent.DriverStateChanged) {
                    // Mask 1048570 clears bits 1 and 4: the new status is stored and changingState
                    // returns to false, ending the change that buildDriverStateFlow began with
                    // ChangingStarted.
                    k1 = ScreenState.copy(k1, ((ScreenEvent.DriverStateChanged) j1).driverState, null, false, null, false, null, null, null, null, null, null, null, null, false, 0, 0, 0, 0L, 0L, null, 1048570);
                } else if (j1 instanceof ScreenEvent.GenericErrorReceived) {
                    // Mask 1048571 clears only bit 4; this branch and ChangingStarted differ just
                    // in the flag value they pass.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, null, null, null, null, null, false, 0, 0, 0, 0L, 0L, null, 1048571);
                } else if (Equality.areEqual(j1, ScreenEvent.ChangingStarted.INSTANCE)) {
                    k1 = ScreenState.copy(k1, null, null, true, null, false, null, null, null, null, null, null, null, null, false, 0, 0, 0, 0L, 0L, null, 1048571);
                } else if (Equality.areEqual(j1, ScreenEvent.LoadingOrders.instance)) {
                    // Mask 1048559 clears bit 16 and sets loadingOrders to true; OrdersLoaded or
                    // ErrorReceived sets it back to false.
                    k1 = ScreenState.copy(k1, null, null, false, null, true, null, null, null, null, null, null, null, null, false, 0, 0, 0, 0L, 0L, null, 1048559);
                } else if (j1 instanceof ScreenEvent.BalanceChanged) {
                    ScreenEvent.BalanceChanged h1 = (ScreenEvent.BalanceChanged) j1;
                    // Mask 1048572 clears bits 1 and 2, so status and balance are replaced
                    // together.
                    k1 = ScreenState.copy(k1, h1.driverState, h1.balance, false, null, false, null, null, null, null, null, null, null, null, false, 0, 0, 0, 0L, 0L, null, 1048572);
                } else if (j1 instanceof ScreenEvent.IndexChanged) {
                    // The index changes only while no distribution is present; otherwise the event
                    // leaves the state unchanged.
                    if (k1.distribution == null) {
                        k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, null, null, null, null, null, false, ((ScreenEvent.IndexChanged) j1).index, 0, 0, 0L, 0L, null, 1032191);
                    }
                } else if (j1 instanceof ScreenEvent.DistributionChanged) {
                    // Mask 1044479 clears bit 4096. A null distribution removes the current one,
                    // which lets IndexChanged take effect again.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, null, null, null, null, ((ScreenEvent.DistributionChanged) j1).distribution, false, 0, 0, 0, 0L, 0L, null, 1044479);
                } else if (Equality.areEqual(j1, ScreenEvent.RejectingFinished.INSTANCE)) {
                    // Mask 1040383 clears bit 8192. RejectingStarted uses the same mask with true,
                    // and UnknownErrorReceived with false.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, null, null, null, null, null, false, 0, 0, 0, 0L, 0L, null, 1040383);
                } else if (Equality.areEqual(j1, ScreenEvent.RejectingStarted.INSTANCE)) {
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, null, null, null, null, null, true, 0, 0, 0, 0L, 0L, null, 1040383);
                } else if (j1 instanceof ScreenEvent.UnknownErrorReceived) {
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, null, null, null, null, null, false, 0, 0, 0, 0L, 0L, null, 1040383);
                } else if (j1 instanceof ScreenEvent.BookedCountChanged) {
                    // Mask 1015807 clears bit 32768, so the event's index field is written into
                    // bookedOrdersCount.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, null, null, null, null, null, false, 0, ((ScreenEvent.BookedCountChanged) j1).index, 0, 0L, 0L, null, 1015807);
                } else if (j1 instanceof ScreenEvent.UnlimitsUpdated) {
                    ScreenEvent.UnlimitsUpdated r1 = (ScreenEvent.UnlimitsUpdated) j1;
                    // Mask 65535 keeps every field below bit 65536 and replaces the last four. By
                    // argument position, the event's bookedOrdersCount goes to unlimitsProgress,
                    // its unlimitsProgress to unlimitsHoursLeft, and its unlimitsHoursLeft to
                    // unlimitsMinutesLeft.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, null, null, null, null, null, false, 0, 0, r1.bookedOrdersCount, r1.unlimitsProgress, r1.unlimitsHoursLeft, r1.unlimitsType, 65535);
                } else if (Equality.areEqual(j1, ScreenEvent.DataRefreshed.INSTANCE)) {
                    // Mask 983039 is 1048575 minus 65536, so a refresh only resets
                    // unlimitsProgress to 0.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, null, null, null, null, null, false, 0, 0, 0, 0L, 0L, null, 983039);
                } else {
                    if (!(j1 instanceof ScreenEvent.DisplayModeChanged)) {
                        // Reached only by a ScreenEvent type that no branch above handles.
                        throw new UnmatchedBranchException();
                    }
                    // The display mode is copied into each filtered order and each distribution
                    // order; copy$default with mask 3 keeps their first two fields. The unfiltered
                    // lists are left as they are.
                    Iterable c1 = k1.filteredCurrentOrders;
                    ArrayList list = new ArrayList<>(Checks.capacityFor(c1, 10));
                    for (DistancedFreeOrder xx : (Iterable<DistancedFreeOrder>) c1) {
                        list.add(DistancedFreeOrder.copy$default(xx, null, null, ((ScreenEvent.DisplayModeChanged) j1).displayAllOrders, 3));
                    }
                    Iterable d1 = k1.filteredPreOrders;
                    ArrayList list1 = new ArrayList<>(Checks.capacityFor(d1, 10));
                    for (DistancedFreeOrder xx : (Iterable<DistancedFreeOrder>) d1) {
                        list1.add(DistancedFreeOrder.copy$default(xx, null, null, ((ScreenEvent.DisplayModeChanged) j1).displayAllOrders, 3));
                    }
                    Distribution distribution = k1.distribution;
                    Distribution zq;
                    if (distribution != null) {
                        Iterable a1 = distribution.orders;
                        ArrayList<DistancedFreeOrder> list2 = new ArrayList<>(Checks.capacityFor(a1, 10));
                        for (DistancedFreeOrder xx : (Iterable<DistancedFreeOrder>) a1) {
                            list2.add(DistancedFreeOrder.copy$default(xx, null, null, ((ScreenEvent.DisplayModeChanged) j1).displayAllOrders, 3));
                        }
                        int timeout = distribution.timeout;
                        Duration details = distribution.details;
                        Project project = distribution.project;
                        // The new Distribution keeps timeout, details and project; only its orders
                        // are replaced.
                        zq = new Distribution(list2, timeout, details, project);
                    } else {
                        zq = null;
                    }
                    // Mask 1043711 clears bits 256, 512 and 4096.
                    k1 = ScreenState.copy(k1, null, null, false, null, false, null, null, null, list, list1, null, null, zq, false, 0, 0, 0, 0L, 0L, null, 1043711);
                }
                return k1;
            }

            public StateReducer() {
                super(2);
            }
        }
        StateReducer reducer = new StateReducer();
        // The store starts from initialState and reduces each screenStateFlow event with the
        // reducer.
        this.store = new ReducerStore<>(initialState, reducer, screenStateFlow);
        Project regionName = i1;
        if (regionName != null) {
            this.navigator.enqueue(RegistrationFragment.newInstance(false, regionName));
        }
        // Each view stream is throttled with 500 and drives the ActionHandler of the same kind.
        // These subscriptions are held in the presenter's own disposables, not in the per-bind set
        // that onBind receives.
        this.disposables.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(addBinding(ViewSelector.distributionSelector), 500L), false, null, null, null, new ActionHandler(2, this), 15));
        this.disposables.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(addBinding(ViewSelector.driverStateSelector), 500L), false, null, null, null, new ActionHandler(3, this), 15));
        this.disposables.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(addBinding(ViewSelector.balanceSelector), 500L), false, null, null, null, new ActionHandler(4, this), 15));
        CompositeDisposable disposables = this.disposables;
        // Only distinct booking values get through; collectDistinct's $default mask 1 leaves its
        // second parameter at its default.
        SubscribableSource d16 = FlowOperatorsKt.collectDistinct$default(this.clock.observeBooking(), null, 1);
        HiddenSource c2 = new HiddenSource(d16);
        SourceFactory l13 = SchedulerProvider.main();
        final class BookingChangedHandler extends LambdaBase implements Function1<Booking, Unit> {
            @Override
            public Object invoke(Object o1) {
                Booking gr = (Booking) o1;
                // The booking value is not read; only its arrival matters.
                OrdersPresenter.this.navigator.prioritize(new BookingScreen());
                return Unit.INSTANCE;
            }

            public BookingChangedHandler() {
                super(1);
            }
        }
        disposables.addChild(AsyncUtils.subscribe(new ObserveOnWrapper(c2, l13), false, null, null, null, new BookingChangedHandler(), 15));
        this.disposables.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(addBinding(ViewSelector.newsSelector), 500L), false, null, null, null, new ActionHandler(5, this), 15));
        this.disposables.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(addBinding(ViewSelector.currentOrdersSelector), 500L), false, null, null, null, new ActionHandler(0, this), 15));

        // The news load and the time check both run only when the driver status is BUSY or FREE,
        // and i2 holds that result. A missing driverProfile leaves a7 null, which counts as
        // neither.
        DriverProfile driverProfile2 = this.driverRepository.requireProfile().driverProfile;
        if (driverProfile2 != null) {
            a7 = driverProfile2.state;
        }
        int i2;
        if (a7 != DriverStatus.BUSY && a7 != DriverStatus.FREE) {
            i2 = 0;
        } else {
            i2 = 1;
        }
        if (i2 != 0) {
            CompositeDisposable disposables2 = this.disposables;
            OrderRepository repository = this.orderRepository;
            Boolean b1 = Boolean.FALSE;
            // News chain: request with DefaultValueProvider(false), map through
            // OrderRequestMapper, pick the newest News with MinValueSelector, then apply
            // ErrorOperator and deliver on main.
            SingleSourceBase<HttpResponse> ua = ModelMappersKt.toDataFlow(repository.getFactory(), new DefaultValueProvider(b1));
            OrderRequestMapper yp = new OrderRequestMapper(repository);
            MappedSingle aa = new MappedSingle(ua, yp);
            MappedSingle chained = new MappedSingle(aa, MinValueSelector.INSTANCE);
            ErrorOperator fa = new ErrorOperator(chained);
            SourceFactory l14 = SchedulerProvider.main();
            ProxySubscriber cz1 = new ProxySubscriber(fa, l14);

            final class NewsOpener extends LambdaBase implements Function1<News, Unit> {
                @Override
                public Object invoke(Object o1) {
                    News vp = (News) o1;
                    // Opens the chosen news item under PromotionCategory.NEWS.
                    OrdersPresenter.this.navigator.enqueue(NewsFragment.newInstance(PromotionCategory.NEWS, vp));
                    return Unit.INSTANCE;
                }

                public NewsOpener() {
                    super(1);
                }
            }
            NewsOpener f2 = new NewsOpener();
            final class NewsRequestBuilder extends LambdaBase implements Function1<News, Subscription> {
                @Override
                public Object invoke(Object o1) {
                    News vp = (News) o1;
                    OrderRepository newsRepository = OrdersPresenter.this.orderRepository;
                    int b1 = vp.id;
                    // Builds a PageRequest from the item's id as the follow-up call.
                    SingleSourceBase<HttpResponse> ua = ModelMappersKt.toDataFlow(newsRepository.getFactory(), new PageRequest(b1));
                    return new ObservableWrapper(ua);
                }

                public NewsRequestBuilder() {
                    super(1);
                }
            }
            // NewsOpener handles the delivered item through SafeSubscriber4, and
            // NewsRequestBuilder turns it into the next request; the result is added to
            // disposables2.
            Subscription uv = Subscriptions.subscribeWith(new SafeSubscriber4(cz1, f2), new NewsRequestBuilder());
            disposables2.addChild(AsyncUtils.subscribeSilently(new WrappedObserver(uv), false, null, null, null, 15));
        }

        // Ask the user to enable automatic time when the device clock is set manually.
        if (i2 != 0) {
            AutoTimeChecker checker = this.autoTimeChecker;
            // Settings.Global.getString returns null for an unset key, and null is not "0", so
            // only an explicit 0 in auto_time or auto_time_zone counts as manual time.
            String string1 = Settings.Global.getString(checker.context.getContentResolver(), "auto_time");
            String string2 = Settings.Global.getString(checker.context.getContentResolver(), "auto_time_zone");
            int i3;
            // With both set to automatic, the retry count resets to 0, so the dialog can be
            // offered again later. With manual time, it is due only while the count is below 3;
            // each skip raises the count through ActionHandler kind 1, so after three skips it is
            // no longer offered.
            if (!Equality.areEqual(string1, "0") && !Equality.areEqual(string2, "0")) {
                checker.setRetryCount(0);
                i3 = 0;
            } else if (checker.getRetryCount() < 3) {
                i3 = 1;
            } else {
                i3 = 0;
            }
            if (i3 != 0) {
                z1 = true;
            }
        }
        // z1 stays false unless the driver is BUSY or FREE, so no dialog is pending otherwise.
        this.timeCheckPending = z1;
        // Skip taps from the time dialog raise the retry count used by the check above.
        this.disposables.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(addBinding(ViewSelector.preOrdersSelector), 500L), false, null, null, null, new ActionHandler(1, this), 15));
    }

    /**
     * Builds the event stream for a status change: ChangingStarted first, then the profile request
     * for a1 checked by StatusCodeChecker, then DriverStateChanged(a1) once that request
     * completes. Errors are replaced by DriverStateErrorMapper's result. Reducing the first event
     * sets changingState; reducing the second stores a1 and clears the flag.
     */
    public static final Observable buildDriverStateFlow(OrdersPresenter d1, DriverStatus a1) {
        AppConfig driverRepository = d1.driverRepository;
        SingleSourceBase<HttpResponse> ua = ModelMappersKt.toDataFlow(driverRepository.dispatcher, new ProfileRequestMapper(driverRepository, a1));
        StatusCodeChecker a2 = StatusCodeChecker.instance;
        TransformedSingle o1 = new TransformedSingle(ua, a2);
        ObservableWrapper u = new ObservableWrapper(o1);
        ScreenEvent.DriverStateChanged p1 = new ScreenEvent.DriverStateChanged(a1);
        Observable d2 = Rx.andThen(u, new JustSource<>(p1));
        SourceFactory l1 = SchedulerProvider.main();
        ObserveOnWrapper l2 = new ObserveOnWrapper(d2, l1);
        ScreenEvent.ChangingStarted a3 = ScreenEvent.ChangingStarted.INSTANCE;
        // startWith emits ChangingStarted before the request, so the state shows the change right
        // away.
        Observable d3 = FlowKt.startWith(l2, a3);
        DriverStateErrorMapper a4 = DriverStateErrorMapper.INSTANCE;
        return FlowKt.onErrorReturn(d3, a4);
    }

    /**
     * Gives static access to the store's state as a ScreenState; ActionHandler uses it to read the
     * project.
     */
    public static final ScreenState stateOf(OrdersPresenter d1) {
        return (ScreenState) d1.getState();
    }

    public static List filterOrdersOrDefault(OrdersPresenter d1, List list, List list1, int i1) {
        // Kotlin default-argument style: bit 1 of i1 makes it use the filterTypeList returned by
        // getState(), and the reducer passes 1.
        return d1.filterByFilterTypes(list, (i1 & 1) != 0 ? ((ScreenState) d1.getState()).filterTypeList : null);
    }

    @Override
    public ReducerStore<ScreenState, ScreenEvent> getStore() {
        return store;
    }

    /**
     * Maps a sort type to a comparator chain by ordinal. 0 is distance, then sortKey. 1 is
     * recommended price reached, then highest price, then sortKey. 2 is largest timeLeft, then
     * distance, then sortKey. 3 is sortKey only. 4 is highest price, then distance, then sortKey.
     * 5 is lowest price, then distance, then sortKey. Any other ordinal throws
     * UnmatchedBranchException.
     */
    public final Comparator<DistancedFreeOrder> comparatorFor(OrderSortType ot) {
        int ordinal = ot.ordinal();
        Comparator comparator;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                throw new UnmatchedBranchException();
                            }
                            OrderComparator b1 = new OrderComparator(1);
                            // The inner wrapper breaks the first key's ties, and the outer wrapper
                            // breaks any that remain.
                            SortKeyComparator a1 = new SortKeyComparator(2, b1);
                            comparator = new SortKeyComparator(8, a1);
                        } else {
                            OrderComparator b1 = new OrderComparator(5);
                            SortKeyComparator a1 = new SortKeyComparator(1, b1);
                            comparator = new SortKeyComparator(7, a1);
                        }
                    } else {
                        comparator = new OrderComparator(4);
                    }
                } else {
                    OrderComparator b1 = new OrderComparator(3);
                    SortKeyComparator a1 = new SortKeyComparator(0, b1);
                    comparator = new SortKeyComparator(6, a1);
                }
            } else {
                OrderComparator b1 = new OrderComparator(2);
                SortKeyComparator a1 = new SortKeyComparator(4, b1);
                comparator = new SortKeyComparator(5, a1);
            }
        } else {
            OrderComparator b1 = new OrderComparator(0);
            comparator = new SortKeyComparator(3, b1);
        }
        return comparator;
    }

    /**
     * Returns a new list, in input order, of the orders whose vehicle type is in list1, or all
     * orders when list1 is empty. The type comes from the order's attributes and defaults to AUTO;
     * with list1 equal to [AUTO], an order with no recognised attribute code is kept.
     */
    public final List<DistancedFreeOrder> filterByFilterTypes(List<DistancedFreeOrder> list, List<? extends VehicleType> list1) {
        ArrayList list2 = new ArrayList();
        Iterator<DistancedFreeOrder> iterator = list.iterator();
        while (iterator.hasNext()) {
            Object o1;
            Object o2 = o1 = iterator.next();
            Iterable attributes = ((DistancedFreeOrder) o1).order.attributes;
            ArrayList list3 = new ArrayList(Checks.capacityFor(attributes, 10));

            for (Attribute kq : (Iterable<Attribute>) attributes) {
                // fromCode may return null for an unknown code; the search below skips such
                // entries.
                list3.add(VehicleType.Companion.fromCode(kq.code));
            }

            // The first attribute with a known vehicle code decides the order's type.
            Iterator<VehicleType> iterator1 = list3.iterator();
            VehicleType rv;
            while (true) {
                boolean hasNext = iterator1.hasNext();
                // o1 is reset on every pass, so running out of items leaves it null rather than
                // holding the last code read.
                o1 = null;
                if (!hasNext) {
                    break;
                }
                Object o4;
                Object o5 = o4 = iterator1.next();
                rv = (VehicleType) o4;
                Set set = VehicleType.Companion.getCodes();
                if (rv != null) {
                    o1 = rv.code;
                }

                if (CollectionUtils.contains(set, o1)) {
                    o1 = o5;
                    break;
                }
            }
            rv = (VehicleType) o1;
            // An order with no recognised attribute counts as AUTO.
            if (rv == null) {
                rv = VehicleType.AUTO;
            }

            if (list1.contains(rv) || list1.isEmpty()) {
                list2.add(o2);
            }
        }
        return list2;
    }

    @Override
    public void onBind(StateView k1, CompositeDisposable ox1) {
        // The cast fails unless the bound view is a FreeOrdersFragment.
        FreeOrdersFragment nt = (FreeOrdersFragment) k1;
        ox1.addChild(AsyncUtils.subscribe(AsyncUtils.throttle(new RxSource<>(nt.getOrdersEvents()), 500L), false, null, null, null, new OrdersEventsHandler(this, nt), 15));
        if (this.timeCheckPending) {
            this.timeCheckPending = false;
            nt.showTimeNotSyncedDialog();
        }
    }
}
