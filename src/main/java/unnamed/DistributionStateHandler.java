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
 * Projects/{project}/distributes/{driver id} ({order_ids, created_at (epoch seconds)}): those of
 * the feed's orders, timed by TimedListMapper over the project's distribution duration; none (null)
 * without a project or document, or once the time is over.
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
                long createdAt = ((Number) data.get("created_at")).longValue();
                Duration duration = project.settings.distributionDuration;
                if (duration.seconds <= 0) {
                    return new JustSource<OrdersPresenter.ScreenEvent>(new OrdersPresenter.ScreenEvent.DistributionChanged(null));
                }
                return new TimedListMapper(presenter, duration, presenter.comparatorFor(OrdersPresenter.stateOf(presenter).sortingType))
                        .invoke(distributed(ids, Instant.ofEpochSecond(createdAt + duration.seconds)));
            }
        });
    }

    /** The feed's orders among ids, each until the distribution's end. */
    List<SessionCredentials> distributed(Set<Integer> ids, Instant end) {
        OrdersPresenter.ScreenState state = OrdersPresenter.stateOf(presenter);
        List<SessionCredentials> orders = new ArrayList<>();
        for (List<DistancedFreeOrder> list : java.util.Arrays.asList(state.currentOrders, state.preOrders)) {
            for (DistancedFreeOrder order : list) {
                if (ids.contains(order.order.id)) {
                    orders.add(new SessionCredentials(order.order, end));
                }
            }
        }
        return orders;
    }
}
