/*
 * Subscribes an upstream source on behalf of a ChannelSink, and passes this wrapper with its
 * function into the subscriber that joins the two.
 */
package unnamed;

public final class SubscribeOnWrapper implements EventStream {

   public final SubscribableSource upstream;
   public final Function1 scheduler;

   public SubscribeOnWrapper(SubscribableSource upstream, Function1 scheduler) {
      this.upstream = upstream;
      this.scheduler = scheduler;
   }

   @Override
   public void subscribe(Observer2 observer) {
      ChannelSink downstream = (ChannelSink) observer;
      GuardedSubscriber5 parent = new GuardedSubscriber5(downstream);
      // The downstream receives its subscription before upstream is subscribed, so it can dispose
      // it before any event arrives.
      downstream.onSubscribe(parent);

      try {
         // The observer must be a ChannelSink, or the cast above throws before anything is
         // subscribed.
         this.upstream.subscribe(new SafeSubscriber7(parent, this));
      } catch (Throwable error) {
         // A Throwable thrown while subscribing is handed to AsyncUtils.handleError with a
         // callback bound to parent, and is not rethrown to the caller.
         AsyncUtils.handleError(error, new ErrorCallback(parent));
      }

   }
}
