package unnamed;

import java.util.List;

public final class SettingsProvider4 implements ValueProvider2 {
  public static final ValueProvider2 INSTANCE =
      new SettingsProvider4();

  @Override
  public final Object getValue() {
    List defaults = ConfigDefaults.entries;
    // The provided value must be a SettingsFlags, or the cast throws ClassCastException.
    return SettingsFlags.instance.getProvidedValue().readValue();
  }
}
