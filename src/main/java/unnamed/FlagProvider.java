package unnamed;

/**
 * Five separate queries. The interface sets no relation between them.
 */
public interface FlagProvider {
  boolean isAvailable();

  boolean isEnabled();

  boolean isLocked();

  boolean isSupported();

  boolean flagValue();
}
