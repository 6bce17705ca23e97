/*
 * Wraps the downstream observer in a SafeObserver, gives it its subscription handle, and then
 * subscribes upstream through a MappedUpstream that holds this source and its function. The
 * downstream must be a SubscriptionHolder, or the cast throws. An error while subscribing goes to
 * the wrapper instead of to the caller.
 */
package unnamed;

public final class MappedSource implements ObservableSource {

   public final Function1 f;
   public final ObservableSource source;

   public MappedSource(ObservableSource source, Function1 f) {
      this.source = source;
      this.f = f;
   }

   @Override
   public void subscribe(Observer2 downstream) {
      SubscriptionHolder holder = (SubscriptionHolder)downstream;
      SafeObserver mappedSubscriber = new SafeObserver(holder);
      holder.onSubscribe(mappedSubscriber);

      try {
         ObservableSource source = this.source;
         source.subscribe(new MappedUpstream(mappedSubscriber, this));
      } catch (Throwable t) {
         AsyncUtils.handleError(t, new ErrorForwarder(mappedSubscriber));
      }
   }

}
