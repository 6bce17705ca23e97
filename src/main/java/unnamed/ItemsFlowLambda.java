package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maps a retry signal to a one-shot request that declines every offer currently in state, sending
 * all their driver ids.
 */
public final class ItemsFlowLambda extends Lambda implements Function1<UnitValue, SubscribableSource<? extends OffersViewModel.Action>> {
    
    public final OffersViewModel owner;

    public ItemsFlowLambda(OffersViewModel owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        Object retry = o; // the click (kotlin.Unit from ClickObservable); not read
        
        List<DriverOffer> list = owner.getState().offers;
        
        // With no offers there is nothing to decline, so no request is made and the stream
        // completes at once.
        if (list.isEmpty()) {
            return EmptySource.INSTANCE;
        }
        // Index of the last offer, e.g. 2 for three offers; its order is the one the request names
        // together with the ids.
        int lastIndex = CollectionUtils.lastIndex(list);
        ArrayList arrayList = new ArrayList(Preconditions.capacity(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(Integer.valueOf(((DriverOffer) iterator.next()).driver.id));
        }
        // LOADING is emitted before any response arrives, and failures become Failure actions.
        SubscribableSource source = OffersRequests.declineOffers(owner.dataSource, list.get(lastIndex).orderId, arrayList);
        // Downstream observers receive the actions on the main thread (the screen's navigator
        // and view are touched there).
        return new ObserveOnSource(source, SchedulerProvider.main());
    }
}
