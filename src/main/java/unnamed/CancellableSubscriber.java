/*
 * Relays values, errors and completion to a ChannelSink until the subscriber is cancelled, and
 * manages a Startable handle through the base class's exchangeHandle. A terminal event cancels the
 * subscriber before downstream is told, so the cancelled checks drop any later events.
 */
package unnamed;

public final class CancellableSubscriber extends AbstractSubscriber implements Subscriber {
   public final ChannelSink downstream;

   public CancellableSubscriber(ChannelSink downstream) {
      this.downstream = downstream;
   }

   @Override
   public void onSubscribe(Startable handle) {
      // What gets started is the value exchangeHandle returns, not the argument, and only when
      // that value is non-null.
      handle = this.exchangeHandle(handle);
      if (handle != null) {
         handle.start();
      }

   }

   @Override
   public void onError(Throwable error) {
      if (!this.cancelled) {
         Startable previous = this.exchangeHandle((Startable)null);

         try {
            this.cancel();
            this.downstream.onError(error);
         } finally {
            if (previous != null) {
               previous.start();
            }

         }

      }
   }

   @Override
   public void onNext(Object value) {
      if (!this.cancelled) {
         this.downstream.onNext(value);
      }
   }

   @Override
   public void onComplete() {
      Completable completable = this.downstream;
      if (!this.cancelled) {
         Startable previous = this.exchangeHandle((Startable)null);

         try {
            this.cancel();
            completable.onComplete();
         } finally {
            if (previous != null) {
               previous.start();
            }

         }

      }
   }
}
