package unnamed;

/**
 * Loads the project's registration form (createSyncFlow: StartRegistration, then LoadPages or
 * LoadError), its actions on the main thread where the reducer runs.
 */
public final class PagesResultHandler extends Lambda implements Function1<Integer, SubscribableSource<RegistrationViewModel2.RegistrationAction>> {
    public final RegistrationViewModel2 viewModel;

    public PagesResultHandler(RegistrationViewModel2 viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public SubscribableSource<RegistrationViewModel2.RegistrationAction> invoke(Integer projectId) {
        return new ObserveOnWrapper<RegistrationViewModel2.RegistrationAction>(RegistrationViewModel2.createSyncFlow(viewModel),
                Schedulers.mainThread());
    }
}
