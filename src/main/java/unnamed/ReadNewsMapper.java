package unnamed;

/**
 * A news item the driver opened from the list is marked read (POST news/{id}/read v3): the
 * answer is ReadNews with its id, a failure ReadNews with the error.
 */
public final class ReadNewsMapper extends LambdaBase implements Function1<News, SubscribableSource<NewsFeature.Action>> {
    public final NewsFeature feature;

    public ReadNewsMapper(NewsFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object item) {
        final int id = ((News) item).id;
        SingleSourceBase<HttpResponse> sent = ModelMappersKt.toDataFlow(feature.repository.getFactory(), new PageRequest(id));
        MappedSingle read = new MappedSingle(sent, new Function1<HttpResponse, NewsFeature.Action>() {
            @Override
            public Object invoke(Object response) {
                if (!((HttpResponse) response).isSuccessful()) {
                    throw new ServerException("news " + id + " not marked read");
                }
                return new NewsFeature.Action.ReadNews(new Outcome.Success(id));
            }
        });
        ObservableSubscribeOn subscribed = new ObservableSubscribeOn(new FlowSource(read), SchedulerProvider.background());
        return Observables.onErrorReturn(subscribed, new Function1<Throwable, NewsFeature.Action>() {
            @Override
            public Object invoke(Object error) {
                return new NewsFeature.Action.ReadNews(new Outcome.Failure(error));
            }
        });
    }
}
