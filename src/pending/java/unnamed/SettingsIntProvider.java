package unnamed;

import java.util.List;

public final class SettingsIntProvider implements ValueProvider {
    public static final ValueProvider PROVIDER = new SettingsIntProvider();

    /**
     * Returns the shared player's current position, narrowed to an int.
     */
    @Override
    public final Object getValue() {
        List values = ConstantsHolder.values;
        return (int) ((PlayerState) PlayerHolder.instance.get()).getPosition();
    }
}
