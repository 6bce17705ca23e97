package unnamed;

/**
 * View for the booking timer screen. The show methods display outcomes and dialogs, and the get
 * sources stream the view's events (the app's Observables), with slider values as Float.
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

   Observable<kotlin.Unit> getArrivalSubject();

   Observable<OrderAction> getPriceOffers();

   Observable<kotlin.Unit> getCancelSubject();

   Observable<kotlin.Unit> getDeleteClicks();

   Observable<kotlin.Unit> getDeleteConfirmSubject();

   Observable<kotlin.Unit> getDialogClearSubject();

   Observable<kotlin.Unit> getMapSubject();

   Observable<kotlin.Unit> getSecondaryActions();

   Observable<Float> getSliderValues();
}
