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
        int status = projectPosition.status;
        // Status -2 gives a route change, -1 gives RouteAdded and 0 gives RouteRemoved. Any other
        // status emits nothing.
        if (status != -2) {
            if (status != -1) {
                if (status == 0) {
                    OrderViewModel.OrderEvent.RouteRemoved routeRemoved = new OrderViewModel.OrderEvent.RouteRemoved(projectPosition.point);
                    orderMessages = new JustSource(routeRemoved);
                }
            } else {
                OrderViewModel.OrderEvent.RouteAdded routeAdded = new OrderViewModel.OrderEvent.RouteAdded(projectPosition.point);
                orderMessages = new JustSource(routeAdded);
            }
        } else {
            Project project = this.viewModel.projects.findProject(projectPosition.point.projectId);
            // An unknown project id leaves the empty source in place.
            if (project != null) {
                List events = ListBuilders.newList();
                String comment = OrderViewModel.accessState(this.viewModel).comment;
                // A CommentChanged event is sent only when the current comment is null or empty,
                // so an existing comment is kept. It always comes before RouteChanged.
                if (comment == null || comment.length() == 0) {
                    OrderViewModel.OrderEvent.CommentChanged commentChanged = new OrderViewModel.OrderEvent.CommentChanged(projectPosition.comment);
                    GrowableList eventList = (GrowableList) events;
                    eventList.checkMutable();
                    // offset + length is the end of the list, so this appends.
                    eventList.insertAt(eventList.offset + eventList.length, commentChanged);
                }
                OrderViewModel.OrderEvent.RouteChanged routeChanged = new OrderViewModel.OrderEvent.RouteChanged(projectPosition.point, project);
                GrowableList eventList = (GrowableList) events;
                eventList.checkMutable();
                eventList.insertAt(eventList.offset + eventList.length, routeChanged);
                List builtEvents = ListBuilders.build(events);
                orderMessages = new IterableEmitter(builtEvents);
            }
        }
        return orderMessages;
    }
}
