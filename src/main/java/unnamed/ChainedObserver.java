/*
 * Relays a single success value into a second source: onSuccess passes the value to the mapper's
 * exceptionHandler, expects a SubscribableSource back and subscribes this same object to it. That
 * source's signals then reach downstream through onSubscribe, onNext, onError and onComplete.
 */
package unnamed;

public final class ChainedObserver
  implements SingleSubscriber, ChannelSink, ResultSource {
  public final Subscriber downstream;
  public final ErrorHandlingSubscriber2 mapper;
  public final Subscriber delegate;

  public ChainedObserver(Subscriber downstream, ErrorHandlingSubscriber2 mapper) {
    this.downstream = downstream;
    this.mapper = mapper;
    this.delegate = downstream;
  }

  @Override
  public void onError(Throwable error) {
    this.delegate.onError(error);
  }

  @Override
  public void onNext(Object value) {
    this.delegate.onNext(value);
  }

  @Override
  public void onComplete() {
      this.delegate.onComplete();
  }

  @Override
  public void onSuccess(Object value) {
    Subscriber downstream = this.downstream;
      try {
          SubscribableSource result = (SubscribableSource) this.mapper.exceptionHandler.invoke(value);
          result.subscribe(this);
      } catch (Throwable ex) {
          // Catches a failing mapper call, a failing cast and a failing subscribe alike, and
          // reports each through an ErrorForwarder built on downstream.
          Rx.reportError(ex, new ErrorForwarder(downstream));
      }
  }

    @Override
    public void onSubscribe(Startable startable) {
      downstream.onSubscribe(startable);
    }
}
