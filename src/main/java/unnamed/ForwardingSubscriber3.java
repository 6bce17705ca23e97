/*
 * Relays every stream signal to the scope subscriber of a SafeLaunchBlock. onSubscribe reads
 * source.scope on each call, while onNext, onError and onComplete use the scope captured in the
 * constructor.
 */
package unnamed;

public final class ForwardingSubscriber3 implements ChannelSink, ResultSource {
   public final Subscriber downstream;
   public final SafeLaunchBlock source;

   public ForwardingSubscriber3(SafeLaunchBlock block) {
      this.source = block;
      this.downstream = block.scope;
   }

   @Override
   public void onSubscribe(Startable disposable) {
      this.source.scope.onSubscribe(disposable);
   }

   @Override
   public void onError(Throwable cause) {
      this.downstream.onError(cause);
   }

   @Override
   public void onNext(Object item) {
      this.downstream.onNext(item);
   }

   @Override
   public void onComplete() {
      this.downstream.onComplete();
   }
}
