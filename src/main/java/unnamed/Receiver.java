package unnamed;

/**
 * Accepts a Startable subscriber and reports whether it was cancelled.
 */
public interface Receiver extends Observer2 {

  boolean isCancelled();

  /** The handle of the subscription; an implementation overrides this or onSubscribe. */
  @Override
  default void receive(Startable subscriber) {
    onSubscribe(subscriber);
  }
}
