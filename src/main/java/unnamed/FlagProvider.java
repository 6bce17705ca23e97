package unnamed;

/**
 * Four separate queries. The interface sets no relation between them.
 */
public interface FlagProvider {
  boolean isAvailable();

  boolean isEnabled();

  boolean isLocked();

  boolean isSupported();
}
