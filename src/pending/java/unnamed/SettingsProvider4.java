package unnamed;

import java.util.List;

public final class SettingsProvider4 implements ValueProvider2 {
  public static final ValueProvider2 INSTANCE =
      new SettingsProvider4();

  @Override
  public final Object getValue() {
    List defaults = Config.DEFAULTS;
    // The provided value must be a Settings, or the cast throws ClassCastException.
    return ((Settings) SettingsSource.instance.getProvidedValue()).readValue();
  }
}
