package unnamed;

/**
 * On each update trigger: reloads the stored profile (the repository's profile stream then gives
 * ProfileUpdated) and ends both switches' pending state with DoNotCallDismissed and
 * DisableBiddingDismissed.
 */
public final class ProfileReloader extends Lambda implements Function1<Object, SubscribableSource<SettingsViewModel.Action>> {
    public final SettingsViewModel viewModel;

    public ProfileReloader(SettingsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object trigger) {
        viewModel.profileRepository.loadProfile(false);
        return Observables.startWith(
                new JustSource<SettingsViewModel.Action>(SettingsViewModel.Action.DisableBiddingDismissed.INSTANCE),
                (SettingsViewModel.Action) SettingsViewModel.Action.DoNotCallDismissed.INSTANCE);
    }
}
