/*
 * Builds the orders-screen event stream for a project, or an empty source when the project is
 * null. It combines three inputs. The first is the project's orders with state from 101 to 102
 * inclusive, merged by DocumentChangeMerger and sorted. The second is the presenter's reducer
 * store, passed through collectDistinct. The third is the device location, throttled and passed
 * through collectDistinct. The combined stream starts with LoadingOrders, and its errors go
 * through ThrowableWrapper.
 */
package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public final class OrderSnapshotLoader extends Lambda implements Function1<Project, Observable<? extends OrdersPresenter.ScreenEvent>> {
    public final OrdersPresenter store;

    public OrderSnapshotLoader(OrdersPresenter $outer) {
        super(1);
        this.store = $outer;
    }

    @Override
    public Object invoke(Object o) {
        Project project = (Project) o;
        if (project == null) {
            return EmptySource.EMPTY;
        }

        BookingRepository projectRepo = this.store.clock;

        // Order listener
        Query orderQuery = FirebaseFirestore.getInstance()
                .collection(TextUtils2.newBuilder("Projects/").append(project.id).append("/orders").toString())
                .whereGreaterThanOrEqualTo("state", 101)
                .whereLessThanOrEqualTo("state", 102);
        Observable observable = FirestoreStreams.snapshots(orderQuery);
        // Snapshots are mapped with SnapshotMappers and folded by a DocumentChangeMerger that
        // holds this project and the presenter's clock repository, then turned into a list.
        SubscribeOnWrapper orderSnapshots = new SubscribeOnWrapper(

                Rx.combineWith(observable, SnapshotMappers.INSTANCE, new DocumentChangeMerger(projectRepo, project)),

                MapValuesToList.INSTANCE
        );
        SubscribeOnWrapper sortOrders = new SubscribeOnWrapper(orderSnapshots, OrderSorting.INSTANCE);

        // Store listener
        ReducerStore<OrdersPresenter.ScreenState, OrdersPresenter.ScreenEvent> store = this.store.store;
        ReducerFunction reducerFunction = new ReducerFunction(this.store);
        SubscribeOnWrapper storeSubscribeWrapper = new SubscribeOnWrapper(store, reducerFunction);
        SubscribableSource storeChanges = FlowOperatorsKt.collectDistinct$default(storeSubscribeWrapper, null, 1);

        // Location listener
        OrdersPresenter presenter = this.store;
        ObservableState<GeoPoint> locationState = presenter.settingsRepository.locationState;
        ValueStreamFlow locationFlow = new ValueStreamFlow(locationState);
        SourceFactory ioScheduler = SchedulerProvider.io();
        // Location values are subscribed on the io scheduler, throttled with 20000L, observed on
        // the main scheduler, then passed through collectDistinct.
        ScheduledObservable scheduledLocations = new ScheduledObservable(locationFlow, ioScheduler);
        SourceFactory mainScheduler = SchedulerProvider.main();
        SubscribableSource mainLocations = FlowOperatorsKt.collectDistinct$default(
                new ObserveOnWrapper(Rx.throttle(scheduledLocations, 20000L), mainScheduler), null, 1);

        // Seeding with the stored location gives the location source a first value without waiting
        // for a new update. When none is stored, the source starts without a value.
        GeoPoint lastLocation = presenter.settingsRepository.getLocation();
        if (lastLocation != null) {
            mainLocations = FlowKt.startWith(mainLocations, lastLocation);
        }

        CombineFunction combineLatestFunction = new CombineFunction(this);
        Observable combineLatest = CombineLatest3.of(sortOrders, storeChanges, mainLocations, combineLatestFunction);

        OrdersPresenter.ScreenEvent.LoadingOrders loadingOrders = OrdersPresenter.ScreenEvent.LoadingOrders.instance;
        // LoadingOrders is emitted before any combined event.
        Observable result = FlowKt.startWith(combineLatest, loadingOrders);

        return FlowKt.catchErrors(result, ThrowableWrapper.INSTANCE);
    }
}
