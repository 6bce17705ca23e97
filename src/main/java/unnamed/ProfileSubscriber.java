/*
 * Handles a BookingChecked effect by telling the timer view to show that the booking was accepted;
 * only the cast checks the effect, and its contents are never read.
 */
package unnamed;

public final class ProfileSubscriber extends Lambda implements Function1<OrderDetailsFeature.Effect.BookingChecked, UnitValue> {
   public final TimerView view;

   @Override
   public Object invoke(Object value) {
      OrderDetailsFeature.Effect.BookingChecked event = (OrderDetailsFeature.Effect.BookingChecked)value;
      this.view.showBookingAccepted();
      return UnitValue.INSTANCE;
   }

   public ProfileSubscriber(TimerView view) {
      super(1);
      this.view = view;
   }
}
