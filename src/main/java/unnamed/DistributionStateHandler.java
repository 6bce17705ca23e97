package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import java.util.List;

/**
 * The orders distributed to the driver in the current project, from the Firestore collection
 * Projects/{project}/distributes/{driver id}/offers (one document per order offered: {id, distance,
 * offer_expire_at}), made offer cards by OfferListMapper and timed by
 * TimedListMapper over the project's distribution duration; none (null) without a project, or
 * once every offer has expired.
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
        final Duration duration = project != null ? project.settings.distributionDuration : null;
        if (project == null || duration.seconds <= 0) {
            return new JustSource<OrdersPresenter.ScreenEvent>(new OrdersPresenter.ScreenEvent.DistributionChanged(null));
        }
        int driverId = presenter.driverRepository.requireProfile().id;
        Observable<QuerySnapshot> offers = FirestoreStreams.snapshots(FirebaseFirestore.getInstance()
                .collection("Projects/" + project.id + "/distributes/" + driverId + "/offers"));
        final OfferListMapper mapper = new OfferListMapper(presenter.clock, project);
        Observable<List<SessionCredentials>> cards = new TransformedSource<QuerySnapshot, List<SessionCredentials>>(offers,
                new Function1<QuerySnapshot, Observable<List<SessionCredentials>>>() {
                    @Override
                    public Object invoke(Object snapshot) {
                        return mapper.invoke((QuerySnapshot) snapshot);
                    }
                });
        return new TransformedSource<List<SessionCredentials>, OrdersPresenter.ScreenEvent>(cards, new Function1<List<SessionCredentials>, Observable<OrdersPresenter.ScreenEvent>>() {
            @Override
            public Object invoke(Object list) {
                // With no offer still standing there is nothing to time (and no ticks to run).
                boolean standing = false;
                for (SessionCredentials card : (List<SessionCredentials>) list) {
                    standing |= card.session.isAfter(TaxiUtils.now());
                }
                if (!standing) {
                    return new JustSource<OrdersPresenter.ScreenEvent>(new OrdersPresenter.ScreenEvent.DistributionChanged(null));
                }
                return new TimedListMapper(presenter, duration, presenter.comparatorFor(OrdersPresenter.stateOf(presenter).sortingType))
                        .invoke(list);
            }
        });
    }
}
