/*
 * Persists a zone toggle to the "WITH_ZONE" preference and to its observable state, then returns a
 * WithZoneChanging action in a ResultWrapper.
 */
package unnamed;

public final class ZoneToggleHandler extends LambdaBase implements SingleArgFunction<Boolean, SubscribableSource<? extends SettingsViewModel.Action.WithZoneChanging>> {
    public final SettingsViewModel owner;

    public ZoneToggleHandler(SettingsViewModel owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        // Unboxing a null argument throws.
        boolean zoneState = (Boolean) value;
        AppSettings settingsSource = owner.settingsSource;
        ObservableState tmp = settingsSource.withZoneState;

        // Writes only when the value differs from the current state, so repeating the same value
        // causes no write.
        if (zoneState != ((Boolean)tmp.getValue()).booleanValue()) {
            TextUtils2.putBooleanPreference(settingsSource.prefs, "WITH_ZONE", zoneState);
            settingsSource.withZoneState.setValue(zoneState);
        }

        // The action is returned whether or not the setting changed.
        SettingsViewModel.Action.WithZoneChanging event = new SettingsViewModel.Action.WithZoneChanging(zoneState);
        return new ResultWrapper(event);
    }
}
