package unnamed;

/**
 * A tap on the CKassa button as the top-up page's request: Loading first, then UrlLoaded with the
 * page (GET ckassa/replenish v3, {"url": ...}) or Failed with the error. The account is the
 * user's, taken by the backend from the session.
 */
public final class CkassaUrlLoader extends Lambda implements Function1<UnitValue, SubscribableSource<CardBalanceViewModel.Action>> {
    public final CardBalanceViewModel viewModel;

    public CkassaUrlLoader(CardBalanceViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public SubscribableSource<CardBalanceViewModel.Action> invoke(UnitValue click) {
        final ClientSession session = this.viewModel.config;
        SingleSourceBase<HttpResponse> call = ModelMappersKt.toDataFlow(session.builder, new Function1<HttpRequest.HttpRequestBuilder, UnitValue>() {
            @Override
            public Object invoke(Object builder) {
                ((HttpRequest.HttpRequestBuilder) builder).url = TaxiUtils.buildApiUrl("ckassa/replenish", 3);
                return UnitValue.INSTANCE;
            }
        });
        MappedSingle<HttpResponse, CardBalanceViewModel.Action> loaded = new MappedSingle<>(call, new Function1<HttpResponse, CardBalanceViewModel.Action>() {
            @Override
            public Object invoke(Object response) {
                UrlHolder holder = JsonBodyParser.parseBody(session.config, (HttpResponse) response, new ItemListBase<UrlHolder>() {}, true);
                return new CardBalanceViewModel.Action.UrlLoadedAction(holder.getUrl());
            }
        });
        return Observables.startWith(
                Observables.onErrorReturn(new SingleAsSource<CardBalanceViewModel.Action>(loaded), new Function1<Throwable, CardBalanceViewModel.Action>() {
                    @Override
                    public Object invoke(Object error) {
                        return new CardBalanceViewModel.Action.Failed((Throwable) error);
                    }
                }),
                CardBalanceViewModel.Action.LoadingAction.INSTANCE);
    }
}
