/*
 * Runnable that does not bind when run; it submits owner.bind(target) to the owner's executor, so
 * binding happens wherever that executor runs its work.
 */
package unnamed;

public final class BindTask implements Runnable {
  public final BindingHost owner;
  public final BaseTransport target;

  public BindTask(BindingHost owner, BaseTransport baseTransport) {
    this.owner = owner;
    this.target = baseTransport;
  }

  @Override
  public void run() {
    BindingHost owner = this.owner;
    BaseTransport target = this.target;
    owner.executor.execute(() -> owner.bind(target));
  }
}
