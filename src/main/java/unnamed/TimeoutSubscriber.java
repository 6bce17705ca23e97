/*
 * Subscribes an observer under a timeout. It wraps the observer in a GuardedSubscriber4 and gives
 * that guard to the observer. It then creates a timer task, registers the task with the guard and
 * schedules a SafeLaunchBlock after timeoutMillis. Any failure while setting up the timer goes to
 * the guard's error handling.
 */
package unnamed;

public final class TimeoutSubscriber<T> implements SubscribableSource {
  public final SubscribableSource<T> delegate;
  public final SourceFactory timer;
  public final long timeoutMillis;

  public TimeoutSubscriber(
      SubscribableSource<T> single,
      SourceFactory timer,
      long timeoutMillis) {
    this.delegate = single;
    this.timer = timer;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public void subscribe(Observer2 observer) {
    final ChannelSink<? super T> subscriber = (ChannelSink<? super T>) observer;
    final GuardedSubscriber4<T> guarded =
        new GuardedSubscriber4<>(subscriber);
    subscriber.onData(guarded);
    try {
      SourceFactory.Disposable task = timer.create();
      guarded.onData(task);
      task.schedule(timeoutMillis, new SafeLaunchBlock(guarded, this));
    } catch (Throwable ex) {
      AsyncUtils.handleError(ex, new ErrorHandlerReference(guarded));
    }
  }
}
