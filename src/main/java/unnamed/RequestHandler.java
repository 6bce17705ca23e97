package unnamed;

/**
 * Starts the work for each new subscriber and reports a failure to start through it.
 */
public final class RequestHandler implements BindableSource {
  public final SourceFlow handlerContext;
  public final TwoArgFunction callback;

  public RequestHandler(SourceFlow callback, TwoArgFunction handlerContext) {
    this.handlerContext = callback;
    this.callback = handlerContext;
  }

  @Override
  public void onBind(Observer2 observer) {
    final ChannelSink emitter = (ChannelSink) observer;
    final SafeSubscriber5 sub = new SafeSubscriber5(emitter);
    // The disposable is attached before starting, so the subscriber is disposable even if start
    // throws.
    emitter.setDisposable(sub);

    try {
      new SubscriptionStarter(sub, this).start();
    } catch (Throwable ex) {
      // A start failure goes to the subscriber rather than escaping onBind.
      Rx.reportError(ex, new ErrorForwarder(sub));
    }
  }
}
