/*
 * Adapts a task from SourceFactory into a Flow. On subscribe, the subscriber first receives a
 * CancellableDelegate2 wrapper. That wrapper then receives a CompositeDisposable, and the task
 * created by the factory is added to it. Finally the task is scheduled through Rx.schedule with a
 * zero delay and a LaunchAction. Any throwable during this setup goes to Rx.handleError together
 * with an ErrorForwarder to the wrapper.
 */
package unnamed;

public final class LazyRequestHandler implements Flow {
  public final Flow source;
  public final SourceFactory factory;

  public LazyRequestHandler(Flow observable, SourceFactory supplier) {
    this.source = observable;
    this.factory = supplier;
  }

  @Override
  public void subscribe(Observer2 receiver) {
    EmitterSubscriber emitterSubscriber = (EmitterSubscriber) receiver;
    CancellableDelegate2 safeEmitter = new CancellableDelegate2(emitterSubscriber);
    emitterSubscriber.receive(safeEmitter);
    try {
      CompositeDisposable compositeDisposable = new CompositeDisposable();
      safeEmitter.receive(compositeDisposable);
      SourceFactory.TimerTask2 task = this.factory.create();
      compositeDisposable.addChild(task);
      Rx.schedule(task, 0L, new LaunchAction(compositeDisposable, safeEmitter, this), 1, null);
    } catch (Throwable th) {
      Rx.handleError(th, new ErrorForwarder(safeEmitter));
    }
  }
}
