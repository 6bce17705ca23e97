/*
 * Wraps the downstream in a SafeDelegatingObserver over a sink and gives it its handle. It then
 * attaches a CompositeDisposable and registers a timer from the clock in that composite. Upstream
 * is subscribed with a DeferredOperation that holds the composite, the timer, the subscriber and
 * this source. Errors during this wiring go to the subscriber's handler instead of to the caller.
 */
package unnamed;

public final class TimeoutSource implements ObservableSource {

   public final Clock2 clock;
   public final long timeout;
   public final ObservableSource upstream;

   public TimeoutSource(ObservableSource upstream, Clock2 clock, long timeout) {
      this.upstream = upstream;
      this.clock = clock;
      this.timeout = timeout;
   }

   @Override
   public void subscribe(Observer2 downstream) {
      SubscriptionHolder holder = (SubscriptionHolder)downstream;
      SafeDelegatingObserver timeoutSubscriber = new SafeDelegatingObserver(Observables.sink(holder));
      holder.onSubscribe(timeoutSubscriber);

      try {
         CompositeDisposable composite;
         composite = new CompositeDisposable();
         timeoutSubscriber.onSubscribe(composite);
         Clock2.Timer timer = this.clock.timer();
         composite.addChild(timer);
         ObservableSource upstream = this.upstream;
         upstream.subscribe(new DeferredOperation(composite, timer, timeoutSubscriber, this));
      } catch (Throwable t) {
         AsyncUtils.handleError(t, new ErrorHandlerFunction3(timeoutSubscriber));
      }
   }

}
