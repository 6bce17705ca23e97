/*
 * Turns channel callbacks into Result values passed to a single consumer. Each item becomes a
 * Success tagged with requestId, completion becomes a Code with requestId, and an error becomes a
 * Failure without it. Startables passed to onData are added to the CompositeDisposable.
 */
package unnamed;

public final class ResultObserver<T> implements ChannelSink<T> {
  public final CompositeDisposable callback;
  public final Consumer<Result<T>> emitter;
  public final int requestId;

  public ResultObserver(
      int requestId,
      CompositeDisposable callback,
      Consumer<Result<T>> emitter) {
    this.requestId = requestId;
    this.callback = callback;
    this.emitter = emitter;
  }

  @Override
  public void onData(Startable startable) {
    callback.addChild(startable);
  }

  @Override
  public void onError(Throwable e) {
    emitter.accept(new Result.Failure(e));
  }

  @Override
  public void onNext(T x) {
    emitter.accept(new Result.Success<>(requestId, x));
  }

  @Override
  public void onComplete() {
    emitter.accept(new Result.Code(requestId));
  }
}
