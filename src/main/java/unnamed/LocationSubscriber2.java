package unnamed;

public final class LocationSubscriber2 implements SubscribableSource {
   public final SubscribableSource source;
   public final SourceFactory sourceFactory;
   public final long delay;

   public LocationSubscriber2(SubscribableSource source, SourceFactory sourceFactory, long delay) {
      this.source = source;
      this.sourceFactory = sourceFactory;
      this.delay = delay;
   }

   /**
    * observer must be a ChannelSink. The composite is set on the listener, and the timer joins it
    * before upstream is subscribed. A synchronous throw goes to Rx.reportError.
    */
   @Override
   public void subscribe(Observer2 observer) {
      ChannelSink subscriber = (ChannelSink)observer;
      ForwardingStreamListener listener = new ForwardingStreamListener(subscriber);
      subscriber.onSubscribe(listener);

      try {
         CompositeDisposable disposables = new CompositeDisposable();
         listener.onSubscribe(disposables);
         SourceFactory.Timer timer = this.sourceFactory.createTimer();
         disposables.add(timer);
         this.source.subscribe(new CancellableSubscriber2(disposables, timer, listener, this));
      } catch (Throwable e) {
         Rx.reportError(e, new ErrorReporter2(listener));
      }

   }
}
