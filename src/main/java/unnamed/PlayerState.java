/*
 * Read-only view of a player's status flags and its current position, as a long.
 */
package unnamed;

public interface PlayerState {
  boolean isActive();

  boolean isReady();

  boolean isPaused();

  boolean isFinished();

  long getPosition();
}
