/*
 * Forwards a single result or an error to an EmitterSubscriber unless cancelled. Each terminal
 * call swaps the stored handle for null, calls start(), forwards, and starts the old handle in a
 * finally block.
 */
package unnamed;

public final class GuardedSuccessObserver extends AbstractSubscriber implements MultiListener {
   public final EmitterSubscriber delegate;

   public GuardedSuccessObserver(EmitterSubscriber delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public void onSubscribe(Startable handle) {
      // A newly subscribed handle replaces the stored one, and whatever the exchange returns is
      // started.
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
   public void onSuccess(Object value) {
      if (!this.cancelled) {
         Startable h = this.exchangeHandle(null);

         try {
            this.start();
            this.delegate.onSuccess(value);
         } finally {
            if (h != null) {
               h.start();
            }

         }
      }

   }
}
