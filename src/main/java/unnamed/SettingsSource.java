/*
 * Singleton provider whose getValue returns the settings that SourceSettings.INSTANCE holds at
 * call time.
 */
package unnamed;

import java.util.List;

public final class SettingsSource implements ValueProvider2 {
   public static final ValueProvider2 INSTANCE = new SettingsSource();

   @Override
   public final Object getValue() {
      List list = ConfigDefaults.entries;
      return SourceSettings.INSTANCE.get().getSettings();
   }
}
