package unnamed;
import kotlin.Unit;

public final class AccountSourceAction extends Lambda implements Function1<Unit, Observable<? extends SettingsViewModel.AccountState>> {
    public final SettingsViewModel viewModel;

    public AccountSourceAction(SettingsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o) {
        Unit unit = (Unit) o;

        // Every invocation builds a fresh profile fetch, checks its response codes, and returns it
        // as an observable on the IO scheduler.
        ProfileStore repo = this.viewModel.profileRepository;
        Flow<HttpResponse> source = ModelMappersKt.toDataFlow(repo.dispatcher, new ProfileFetchRequest(repo));
        ResponseCodeChecker mapper = new ResponseCodeChecker(repo);
        ChainedSubscriber viewState = new ChainedSubscriber(source, mapper);
        FlowSubscriber event = new FlowSubscriber(viewState);

        return AsyncUtils.toObservable(new WrappedObserver(event), Schedulers.IO);
    }
}
