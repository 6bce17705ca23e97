/*
 * Flow that performs one HTTP call per subscription. The subscriber first receives a
 * CancellableDelegate2. The configure function then fills a fresh HttpRequest.Builder, and the
 * built request becomes a call. That call is wrapped in a CancelSignal and handed to the delegate
 * before execute is invoked directly inside subscribe.
 */
package unnamed;

public final class ScopedRequestHandler implements Flow {
  public final HttpCall.Factory builder;
  public final kotlin.jvm.functions.Function1 configure;

  public ScopedRequestHandler(HttpCall.Factory factory, kotlin.jvm.functions.Function1 function1) {
    this.builder = factory;
    this.configure = function1;
  }

  @Override
  public void subscribe(Observer2 receiver) {
    EmitterSubscriber emitterSubscriber = (EmitterSubscriber) receiver;
    CancellableDelegate2 delegate = new CancellableDelegate2(emitterSubscriber);
    emitterSubscriber.receive(delegate);
    try {
      HttpRequest.Builder httpRequestBuilder = new HttpRequest.Builder();
      this.configure.invoke(httpRequestBuilder);
      HttpRequest httpRequest = httpRequestBuilder.build();
      HttpCall call = this.builder.newCall(httpRequest);
      delegate.receive(new CancelSignal(call));
      // A throwable from execute, or from onSuccess itself, goes to the delegate's onError;
      // failures while building the request reach Rx.handleError instead.
      try {
        delegate.onSuccess(call.execute());
      } catch (Throwable th) {
        delegate.onError(th);
      }
    } catch (Throwable th2) {
      Rx.handleError(th2, new ErrorForwarder(delegate));
    }
  }
}
