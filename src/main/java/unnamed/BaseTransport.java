package unnamed;

public abstract class BaseTransport extends BaseChannel {

  /**
   * No-op hooks that subclasses override as needed.
   */
  public void onReady() {
  }

  public void onStop() {
  }

  /**
   * Throws unless a subclass overrides it; schedule does the same.
   */
  public ConnectivityState createTransport(boolean state) {
    throw new UnsupportedOperationException("Not implemented");
  }

  public void schedule(
    final ConnectivityState state,
    final Runnable action
  ) {
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Shuts the channel down at once; throws unless a subclass overrides it.
   */
  public BaseTransport prepare() {
    throw new UnsupportedOperationException("Not implemented");
  }

  public abstract BaseTransport fork();
}
