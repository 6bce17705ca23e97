/*
 * Supplies the current playback position from the shared PlayerHolder instance, cast to int, as a
 * provided value.
 */
package unnamed;

import java.util.List;

public final class SettingsIntProvider implements ValueProvider2 {
    public static final ValueProvider2 PROVIDER = new SettingsIntProvider();

    @Override
    public final Object getValue() {
        List values = ConfigDefaults.entries;
        return (int) PlayerHolder.instance.get().getPosition();
    }
}
