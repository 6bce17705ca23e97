/*
 * Turns a TokenItem into a source of order events chosen by its index. An index of -1 gives
 * RouteAdded and 0 gives RouteRemoved. An index of -2 gives a RouteChanged for a project found by
 * the address id, sometimes preceded by CommentChanged. Any other index, or -2 with no matching
 * project, gives the empty source.
 */
package unnamed;

import java.util.List;

public final class ProjectStateMapper extends LambdaBase implements Func1<TokenItem, SubscribableSource<? extends OrderViewModel.OrderEvent>> {
    public final OrderViewModel viewModel;

    public ProjectStateMapper(OrderViewModel orderViewModel) {
        super(1);
        this.viewModel = orderViewModel;
    }

    @Override
    public Object invoke(Object o) {
        TokenItem projectPosition = (TokenItem) o;
        SubscribableSource orderMessages = EmptySource.INSTANCE;
        int status = projectPosition.index;
        if (status != -2) {
            if (status != -1) {
                if (status == 0) {
                    OrderViewModel.OrderEvent.RouteRemoved routeRemoved = new OrderViewModel.OrderEvent.RouteRemoved(projectPosition.address);
                    orderMessages = new JustSource(routeRemoved);
                }
            } else {
                OrderViewModel.OrderEvent.RouteAdded routeAdded = new OrderViewModel.OrderEvent.RouteAdded(projectPosition.address);
                orderMessages = new JustSource(routeAdded);
            }
        } else {
            // The project is looked up by the token address's id; if none is found, orderMessages
            // stays the empty source.
            Project project = this.viewModel.getProjects().findProject(projectPosition.address.getId());
            if (project != null) {
                List events = Checks.newGrowableList();
                String comment = OrderViewModel.accessState(this.viewModel).getComment();
                // An existing non-empty comment is kept. For example, a current comment of "" with
                // a token comment "gate 3" emits CommentChanged and then RouteChanged.
                if (comment == null || comment.length() == 0) {
                    OrderViewModel.OrderEvent.CommentChanged commentChanged = new OrderViewModel.OrderEvent.CommentChanged(projectPosition.comment);
                    GrowableList eventList = (GrowableList) events;
                    eventList.checkMutable();
                    // Inserting at offset plus size appends to the end, so CommentChanged stays
                    // ahead of RouteChanged.
                    eventList.insert(eventList.offset + eventList.size, commentChanged);
                }
                OrderViewModel.OrderEvent.RouteChanged routeChanged = new OrderViewModel.OrderEvent.RouteChanged(projectPosition.address, project);
                GrowableList eventList = (GrowableList) events;
                eventList.checkMutable();
                eventList.insert(eventList.offset + eventList.size, routeChanged);
                // The built list is emitted in insertion order.
                List builtEvents = Checks.build(events);
                orderMessages = new IterableEmitter(builtEvents);
            }
        }
        return orderMessages;
    }
}
