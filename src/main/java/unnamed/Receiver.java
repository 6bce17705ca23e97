package unnamed;

/**
 * Accepts a Startable subscriber and reports whether it was cancelled.
 */
public interface Receiver {

  boolean isCancelled();

  void receive(Startable subscriber);
}
