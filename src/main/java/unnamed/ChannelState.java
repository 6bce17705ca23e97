package unnamed;

/**
 * Connectivity states of a channel.
 */
public enum ChannelState {
  /**
   * Declaration order fixes the ordinal values; reordering changes any logic that uses ordinals.
   */
  CONNECTING,
  READY,
  TRANSIENT_FAILURE,
  IDLE,
  SHUTDOWN;
}
