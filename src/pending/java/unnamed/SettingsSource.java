package unnamed;

import java.util.List;

public final class SettingsSource implements ValueProvider {
   public static final ValueProvider INSTANCE = new SettingsSource();

   @Override
   public final Object getValue() {
      List list = ListHolder.LIST;
      return ((AppComponent) ComponentHolder.INSTANCE.get()).getSettings();
   }
}
