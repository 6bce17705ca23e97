/*
 * Holds one mutable long timestamp, set at construction and writable later through the public
 * field.
 */
package unnamed;

public class TimestampHolder {
  public long timestamp;

  public TimestampHolder(long time) {
    this.timestamp = time;
  }
}
