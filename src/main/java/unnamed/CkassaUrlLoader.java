package unnamed;

/**
 * A tap on the CKassa button as the top-up page's request: Loading first, then UrlLoaded with the
 * page (GET ckassa/replenish v3, {"url": ...}, called on the io scheduler) or Failed with the
 * error. The account is the user's, taken by the backend from the session.
 */
public final class CkassaUrlLoader extends Lambda implements Function1<UnitValue, SubscribableSource<CardBalanceViewModel.Action>> {
    public final CardBalanceViewModel viewModel;

    public CkassaUrlLoader(CardBalanceViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    /** The click's value is not read (the view's click streams emit a unit of their own kind). */
    @Override
    public Object invoke(Object click) {
        final ClientSession session = this.viewModel.config;
        SingleSourceBase<HttpResponse> call = ModelMappersKt.toDataFlow(session.builder, new Function1<HttpRequest.HttpRequestBuilder, UnitValue>() {
            @Override
            public Object invoke(Object builder) {
                ((HttpRequest.HttpRequestBuilder) builder).url = TaxiUtils.buildApiUrl("ckassa/replenish", 3);
                return UnitValue.INSTANCE;
            }
        });
        MappedSingle<HttpResponse, String> url = new MappedSingle<>(call, new Function1<HttpResponse, String>() {
            @Override
            public Object invoke(Object response) {
                return JsonBodyParser.parseBody(session.config, (HttpResponse) response, new ItemListBase<UrlHolder>() {}, true).getUrl();
            }
        });
        MappedSingle<String, CardBalanceViewModel.Action> loaded = new MappedSingle<>(url, StringWrapper.INSTANCE);
        return FlowKt.startWith(
                FlowKt.onErrorReturn(new ScheduledObservable<CardBalanceViewModel.Action>(new SingleAsSource<CardBalanceViewModel.Action>(loaded), SchedulerProvider.io()), new Function1<Throwable, CardBalanceViewModel.Action>() {
                    @Override
                    public Object invoke(Object error) {
                        return new CardBalanceViewModel.Action.Failed((Throwable) error);
                    }
                }),
                CardBalanceViewModel.Action.LoadingAction.INSTANCE);
    }
}
