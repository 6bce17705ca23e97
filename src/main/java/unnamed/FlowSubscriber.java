/*
 * Adapts a SnapshotQuery into a SubscribableSource. Each subscriber gets a SinkRegistration added
 * to its sink, and the query is collected with DispatcherSet.DEFAULT and the stored InclusionMode,
 * with results going to the registration through a ResultListener2.
 */
package unnamed;

public final class FlowSubscriber implements SubscribableSource {
   public final SnapshotQuery source;
   public final InclusionMode scheduler;

   @Override
   public void subscribe(Observer2 observer) {
      // Only ChannelSink observers are accepted; any other Observer2 throws ClassCastException.
      ChannelSink sink = (ChannelSink) observer;
      SinkRegistration registration = new SinkRegistration(sink);
      sink.add(registration);

      try {
         Subscription2 subscription = this.source.collect(DispatcherSet.DEFAULT, this.scheduler, new ResultListener2<>(registration));
         // The subscription is attached only after collect returns, so a failing collect leaves
         // nothing attached.
         registration.add(new CancelOnDispose(subscription));
      } catch (Throwable e) {
         // A failure in collect is reported together with an ErrorForwarder for the registration.
         Rx.reportError(e, new ErrorForwarder(registration));
      }

   }

   public FlowSubscriber(SnapshotQuery source, InclusionMode scheduler) {
      this.source = source;
      this.scheduler = scheduler;
   }
}
