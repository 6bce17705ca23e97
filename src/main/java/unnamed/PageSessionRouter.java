/*
 * Maps a unit trigger to a fixed list of order events. The first is a CommentChanged with a null
 * comment. A ConfirmTariff follows, built from the session's delivery info with a null comment,
 * only when that delivery info is present. The list is copied immutably and wrapped in an
 * IterableEmitter.
 */
package unnamed;

import java.util.List;

public final class PageSessionRouter extends Lambda implements Function1<UnitValue,SubscribableSource<?extends OrderViewModel.OrderEvent>> {
    @Override public Object invoke(Object p1) {
        var p0 = (UnitValue) p1;
        List<OrderViewModel.OrderEvent> some = Preconditions.newGrowableList();
        some.add(new OrderViewModel.OrderEvent.CommentChanged(null));
        var state = OrderViewModel.stateOf(session);
        var delivery = state.deliveryInfo;
        if (delivery != null) {
            var my = OrderViewModel.withComment(session, delivery, null);
            var moving = new OrderViewModel.OrderEvent.ConfirmTariff(my);
            some.add(moving);
        }

        return new IterableEmitter(Preconditions.immutableCopy(some));
    }

    public final OrderViewModel session;

    public PageSessionRouter(OrderViewModel session) {
        super(1);
        this.session = session;
    }
}
