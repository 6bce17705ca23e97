/*
 * Forwards a stream's signals to a ChannelSink unless cancelled. On a terminal signal it swaps the
 * stored handle out for null, calls start(), forwards to the delegate, and then starts the handle
 * it got back.
 */
package unnamed;

public final class GuardedObserver4 extends AbstractSubscriber implements Subscriber {
   public final ChannelSink delegate;

   public GuardedObserver4(ChannelSink delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public void onSubscribe(Startable handle) {
      // A new handle replaces the stored one, and whatever the exchange returns is started at
      // once.
      Startable h = this.exchangeHandle(handle);
      if (h != null) {
         h.start();
      }

   }

   @Override
   public void onError(Throwable throwable) {
      if (!this.cancelled) {
         Startable h = this.exchangeHandle(null);

         try {
            this.start();
            this.delegate.onError(throwable);
         } finally {
            if (h != null) {
               h.start();
            }

         }
      }

   }

   @Override
   public void onNext(Object value) {
      if (!this.cancelled) {
         // Values go straight through without touching the stored handle.
         this.delegate.onNext(value);
      }

   }

   @Override
   public void onComplete() {
      // The delegate is read into a local before the cancelled check.
      CompletionCallback observer = this.delegate;
      if (!this.cancelled) {
         Startable h = this.exchangeHandle(null);

         try {
            this.start();
            observer.onComplete();
         } finally {
            if (h != null) {
               h.start();
            }

         }
      }

   }
}
