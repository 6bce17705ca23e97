/*
 * Maps a News item to the actions that mark it read. Unread news sends a page request through the
 * parent's repository and then emits ReadNews with a success outcome carrying the id, with errors
 * mapped by ErrorResultMapper, on the io scheduler. Read news gives an empty source.
 */
package unnamed;

public final class PageLoader extends LambdaBase implements UnaryFunction<News, SubscribableSource<? extends NewsFeature.Action.ReadNews>> {

    public final NewsFeature parent;

    public PageLoader(NewsFeature parent) {
        super(1);
        this.parent = parent;
    }

    @Override
    public Object invoke(Object o) {
        News news = (News) o;
        SubscribableSource source;
        if (!news.isRead) {
            int id = news.id;
            SingleSourceBase<HttpResponse> flow = ModelMappersKt.toDataFlow(this.parent.repository.getFactory(), new PageRequest(id));
            ObservableWrapper flowSource = new ObservableWrapper(flow);
            NewsFeature.Action.ReadNews readNews = new NewsFeature.Action.ReadNews(new Outcome.Success<>(id));
            // ReadNews is chained after the request flow, and catchErrors wraps the whole chain.
            SubscribableSource withFallback = FlowKt.catchErrors(Rx.andThen(flowSource, new JustSource(readNews)), ErrorResultMapper.INSTANCE);
            SourceFactory scheduler = SchedulerProvider.io();
            source = new ScheduledSource(withFallback, scheduler);
        } else {
            // Already read news needs no request.
            source = EmptySource.INSTANCE;
        }
        return source;
    }
}
