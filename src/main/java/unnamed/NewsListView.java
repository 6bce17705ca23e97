/*
 * Declares a view that renders news feature state and exposes outcome, reset and sync requests as
 * streams.
 */
package unnamed;

public interface NewsListView extends StateView<NewsFeature.State> {
   SubscribableSource<News> requestOutcome();

   SubscribableSource<UnitValue> requestReset();

   SubscribableSource<UnitValue> requestSync();
}
