/*
 * Immutable value pairing a group of events with a byte array; AutoValue generates the
 * implementation.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Batch {

  public abstract Iterable<EventInternal> getItems();

  public abstract byte[] getData();
}
