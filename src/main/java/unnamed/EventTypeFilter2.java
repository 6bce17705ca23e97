/*
 * Type predicate over settings actions: FIRST matches DoNotCallChangeError and SECOND matches
 * DisableBiddingChangeError, returning the answer as a boxed Boolean.
 */
package unnamed;

public final class EventTypeFilter2 extends Lambda implements ArgumentMapper<Object, Boolean> {
   public static final EventTypeFilter2 FIRST = new EventTypeFilter2(0);
   public static final EventTypeFilter2 SECOND = new EventTypeFilter2(1);
   public final int index;

   @Override
   public final Boolean invoke(Object it) {
      boolean matches;
      switch (this.index) {
         case 0:
            // Any other object, and null, yields false, because instanceof is false for null.
            matches = it instanceof SettingsViewModel.Action.DoNotCallChangeError;
            break;
         case 1:
            matches = it instanceof SettingsViewModel.Action.DisableBiddingChangeError;
            break;
         default:
            // only indexes 0 and 1 are ever created
            throw null;
      }

      return matches;
   }

   public EventTypeFilter2(int index) {
      // 1 is the number of arguments invoke takes.
      super(1);
      this.index = index;
   }
}
