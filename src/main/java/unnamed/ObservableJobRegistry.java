/*
 * Starts flow and completable subscriptions through Rx helpers and records each returned handle as
 * a child of this composite through register, returning the same handle to the caller.
 */
package unnamed;

import java.util.Collection;

public final class ObservableJobRegistry extends CompositeDisposable implements SubscriptionScope {
  @Override
  public <T> Startable subscribe(Flow<? extends T> flow, boolean replay, Function1<? super Startable, UnitValue> onStart, Function1<? super Throwable, UnitValue> onError, Function1<? super T, UnitValue> onSuccess) {
    Startable disposable = Rx.subscribeAsync(flow, replay, onStart, onError, onSuccess);
    register(disposable);
    return disposable;
  }

  @Override
  public Startable subscribeCompletable(Subscription subscription, boolean replay, Function1<? super Startable, UnitValue> onStart, Function1<? super Throwable, UnitValue> onError, Function0<UnitValue> onComplete) {
    Startable disposable = Rx.subscribeWithContext(subscription, replay, onStart, onError, onComplete);
    register(disposable);
    return disposable;
  }

  /**
   * Under the instance lock, the existing children go to CollectionUtils.clearWith with
   * Disposer.INSTANCE; a null children collection skips that step. The new handle is added
   * afterwards, outside the lock.
   */
  public <T extends Startable> T register(T disposable) {
    synchronized (this) {
      Collection disposables = this.children;
      if (disposables != null) {
        CollectionUtils.clearWith(disposables, Disposer.INSTANCE, true);
      }
    }

    this.addChild(disposable);
    return disposable;
  }
}
