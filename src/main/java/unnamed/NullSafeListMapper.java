/*
 * Wraps a loaded item list in a Loaded event, substituting PaymentDefaults.EMPTY when the list is
 * null, so null input still produces an event.
 */
package unnamed;

import java.util.List;

public final class NullSafeListMapper extends Lambda implements Function1<List<? extends ListItem>, AddressListViewModel.LoadEvent.Loaded> {
   public static final NullSafeListMapper INSTANCE = new NullSafeListMapper();

   public NullSafeListMapper() {
      super(1);
   }

   @Override
   public Object invoke(Object it) {
      Object items;
      if (it == null) {
         items = PaymentDefaults.EMPTY;
      } else {
         items = it;
      }

      return new AddressListViewModel.LoadEvent.Loaded((List)items);
   }
}
