package unnamed;

/** The with-zone switch: the setting is kept on the device (AppSettings), then WithZoneChanging. */
public final class WithZoneUpdater extends Lambda implements Function1<Boolean, SubscribableSource<SettingsViewModel.Action>> {
    public final SettingsViewModel viewModel;

    public WithZoneUpdater(SettingsViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        boolean withZone = (Boolean) value;
        viewModel.settingsSource.setWithZone(withZone);
        return new JustSource<SettingsViewModel.Action>(new SettingsViewModel.Action.WithZoneChanging(viewModel.settingsSource.isWithZone()));
    }
}
