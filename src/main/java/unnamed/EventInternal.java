/*
 * An event record with a name, kind, priority, timestamp, duration and a map of string extras,
 * whose concrete class and builder AutoValue generates. getString and getInt read extras with
 * defaults, and toBuilder copies all six fields into a fresh builder.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class EventInternal {
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Map<String, String> getMutableExtras();

        /**
         * Writes straight into the builder's extras map and returns the builder for chaining; a
         * repeated name replaces the earlier value.
         */
        public final Builder put2(String name, String value) {
            getMutableExtras().put(name, value);
            return this;
        }

        public abstract EventInternal build();
    }

    public abstract Map<String, String> getExtras();

    public abstract SnapshotKind getKind();

    public abstract long getDuration();

    public abstract String getName();

    public abstract Integer getPriority();

    public abstract long getTimestamp();

    public final String getString(String key) {
        String str = this.getExtras().get(key);
        // A missing key reads as the empty string.
        return str != null ? str : "";
    }

    public final int getInt(String key) {
        String str = this.getExtras().get(key);
        // A missing key gives 0, "12" gives 12, and a value that is not a decimal integer, such as
        // "x", throws NumberFormatException.
        return str != null ? Integer.valueOf(str).intValue() : 0;
    }

    public Builder toBuilder() {
        AutoValue_EventInternal.Builder builder = new AutoValue_EventInternal.Builder();
        builder.setName(this.getName());
        builder.priority = this.getPriority();
        builder.setKind(this.getKind());
        builder.setTimestamp(this.getTimestamp());
        builder.setDuration(this.getDuration());
        // Copying into a new HashMap means put2 on the returned builder leaves this event's extras
        // unchanged.
        builder.extras = new HashMap(this.getExtras());
        return builder;
    }
}
