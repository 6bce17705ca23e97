package unnamed;

/**
 * View for the booking timer screen. The show methods display outcomes and dialogs, and the get
 * sources stream the view's events, with slider values as Float.
 */
public interface TimerView extends StateView<OrderDetailsFeature.State> {
   void animateMapPanel(boolean visible);

   void handleError(Throwable error);

   void showAutoDistributionDeclined();

   void showBookingAccepted();

   void showBookingCancelled();

   void showCancelConfirmation();

   void showDeleteConfirmation();

   void showOfferDeclined();

   void showOfferWaitDialog(Duration duration);

   SubscribableSource<UnitValue> getArrivalSubject();

   SubscribableSource<OrderAction> getActionClicks();

   SubscribableSource<UnitValue> getCancelSubject();

   SubscribableSource<UnitValue> getDeleteClicks();

   SubscribableSource<UnitValue> getDeleteConfirmSubject();

   SubscribableSource<UnitValue> getDeleteSubject();

   SubscribableSource<UnitValue> getMapSubject();

   SubscribableSource<UnitValue> getSecondaryActionSubject();

   SubscribableSource<Float> getSliderValues();
}
