/*
 * A singleton provider whose getValue fetches the SettingsKeeper from the shared SettingsFacade
 * instance and returns its settings, read again on each call.
 */
package unnamed;

import java.util.List;

public final class SettingsProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new SettingsProvider();

    @Override
    public final Object getValue() {
        List list = ConfigDefaults.entries;
        SettingsFacade settingsFacade = SettingsFacade.instance;
        SettingsKeeper settingsKeeper = settingsFacade.get();
        return settingsKeeper.getSettings();
    }
}
