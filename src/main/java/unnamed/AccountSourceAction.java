/*
 * Builds an observable that loads the profile through the view model's profile store and yields
 * settings actions. A profile fetch request becomes a data flow on the store's dispatcher.
 * Responses go through a response-code checker and a mapping stage, then a completion
 * subscription. The result is wrapped and turned into an observable on the IO scheduler.
 */
package unnamed;

public final class AccountSourceAction extends Lambda implements Function1<UnitValue, Observable<? extends SettingsViewModel.Action>> {
    public final SettingsViewModel viewModel;

    public AccountSourceAction(SettingsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object o) {
        UnitValue unit = (UnitValue) o;

        ProfileStore repo = this.viewModel.profileRepository;
        // A new request object is made on every invocation, so each returned observable starts its
        // own fetch.
        Flow<HttpResponse> source = ModelMappersKt.toDataFlow(repo.dispatcher, new ProfileFetchRequest(repo));
        ResponseCodeChecker mapper = new ResponseCodeChecker(repo);
        ResponseMapping viewState = new ResponseMapping(source, mapper);
        CompletionSubscription event = new CompletionSubscription(viewState);

        return AsyncUtils.toObservable(new WrappedObserver(event), Schedulers.IO);
    }
}
