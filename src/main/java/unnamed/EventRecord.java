/*
 * AutoValue value type that pairs event metadata with a timestamp and an item payload.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventRecord {
    public abstract EventInternal getMetadata();

    public abstract long getTimestamp();

    public abstract Item getPayload();
}
