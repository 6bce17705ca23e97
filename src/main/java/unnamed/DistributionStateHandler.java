package unnamed;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.threeten.bp.Instant;

/**
 * The orders distributed to the driver in the current project, from the Firestore document
 * Projects/{project}/distributes/{driver id} ({order_ids, created_at (epoch seconds)}): each second
 * a Distribution of those orders among the feed's orders, with the share (percent) and the time of
 * the project's distribution duration that is left; none (null) without a project or document, or
 * once the time is over.
 */
public final class DistributionStateHandler extends LambdaBase implements Function1<Long, Observable<OrdersPresenter.ScreenEvent>> {
    private final OrdersPresenter presenter;

    public DistributionStateHandler(OrdersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object trigger) {
        final Project project = presenter.settingsRepository.getProject();
        if (project == null) {
            return new JustSource<OrdersPresenter.ScreenEvent>(new OrdersPresenter.ScreenEvent.DistributionChanged(null));
        }
        int driverId = presenter.driverRepository.requireProfile().id;
        Observable<DocumentSnapshot> document = FirestoreStreams.snapshots(FirebaseFirestore.getInstance()
                .document("Projects/" + project.id + "/distributes/" + driverId));
        return new TransformedSource<DocumentSnapshot, OrdersPresenter.ScreenEvent>(document, new Function1<DocumentSnapshot, Observable<OrdersPresenter.ScreenEvent>>() {
            @Override
            public Object invoke(Object snapshot) {
                Map<String, Object> data = ((DocumentSnapshot) snapshot).getData();
                if (data == null || !(data.get("order_ids") instanceof List) || !(data.get("created_at") instanceof Number)) {
                    return new JustSource<OrdersPresenter.ScreenEvent>(new OrdersPresenter.ScreenEvent.DistributionChanged(null));
                }
                final Set<Integer> ids = new HashSet<>();
                for (Object id : (List<?>) data.get("order_ids")) {
                    ids.add(((Number) id).intValue());
                }
                final long createdAt = ((Number) data.get("created_at")).longValue();
                return new MappedObservable<Long, OrdersPresenter.ScreenEvent>(new TickSource(1000L, SchedulerProvider.main()), new Function1<Long, OrdersPresenter.ScreenEvent>() {
                    @Override
                    public Object invoke(Object tick) {
                        return new OrdersPresenter.ScreenEvent.DistributionChanged(distributionAt(project, ids, createdAt));
                    }
                });
            }
        });
    }

    /** The distribution of the orders ids as it stands now, or null once its time is over. */
    Distribution distributionAt(Project project, Set<Integer> ids, long createdAt) {
        long total = project.settings.distributionDuration.seconds;
        long left = createdAt + total - Instant.now().getEpochSecond();
        if (total <= 0 || left <= 0) {
            return null;
        }
        OrdersPresenter.ScreenState state = OrdersPresenter.stateOf(presenter);
        List<DistancedFreeOrder> orders = new ArrayList<>();
        for (List<DistancedFreeOrder> list : java.util.Arrays.asList(state.currentOrders, state.preOrders)) {
            for (DistancedFreeOrder order : list) {
                if (ids.contains(order.order.id)) {
                    orders.add(order);
                }
            }
        }
        return new Distribution(orders, (int) (Math.min(left, total) * 100 / total), Duration.ofSeconds(left), project);
    }
}
