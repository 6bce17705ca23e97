/*
 * Runnable that calls refresh(true) on its owner whenever it runs.
 */
package unnamed;

public final class DeferredRefresh implements Runnable {
  public final Refreshable owner;

  public DeferredRefresh(Refreshable owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.refresh(true);
  }
}
