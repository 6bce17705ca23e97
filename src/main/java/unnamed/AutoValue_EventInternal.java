/*
 * Holds one event: a name, an optional priority, a kind, a timestamp, a duration and a map of
 * string extras. The nested Builder checks name and kind for null as they are set and reports all
 * missing required values together at build. Equality, hash and text cover all six fields.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** The value class of EventInternal, written as AutoValue would make it. */
final class AutoValue_EventInternal extends EventInternal {
    private final String name;
    /**
     * Priority is the only field that build does not require, so it may be null; equals compares
     * it with Objects.equals for that reason.
     */
    private final Integer priority;
    private final SnapshotKind kind;
    private final long timestamp;
    private final long duration;
    /**
     * The builder's map is stored as it is, so changes made later through that builder's
     * getMutableExtras also show in this event.
     */
    private final Map<String, String> extras;

    private AutoValue_EventInternal(String name, Integer priority, SnapshotKind kind, long timestamp, long duration,
                                      Map<String, String> extras) {
        this.name = name;
        this.priority = priority;
        this.kind = kind;
        this.timestamp = timestamp;
        this.duration = duration;
        this.extras = extras;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getPriority() {
        return priority;
    }

    @Override
    public SnapshotKind getKind() {
        return kind;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public Map<String, String> getExtras() {
        return extras;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any EventInternal can match, not only this class, because the comparison reads the other
        // side through its getters.
        if (!(o instanceof EventInternal)) {
            return false;
        }
        EventInternal that = (EventInternal) o;
        // Name, kind and extras are never null after build, so calling equals on them directly
        // cannot throw.
        return name.equals(that.getName()) && Objects.equals(priority, that.getPriority())
                && kind.equals(that.getKind()) && timestamp == that.getTimestamp()
                && duration == that.getDuration() && extras.equals(that.getExtras());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, priority, kind, timestamp, duration, extras);
    }

    @Override
    public String toString() {
        return "EventInternal{name=" + name + ", priority=" + priority + ", kind=" + kind
                + ", timestamp=" + timestamp + ", duration=" + duration + ", extras=" + extras + "}";
    }

    static final class Builder extends EventInternal.Builder {
        String name;
        Integer priority;
        SnapshotKind kind;
        /**
         * Timestamp and duration are boxed so that build can tell a value that was never set from
         * a value of zero.
         */
        Long timestamp;
        Long duration;
        Map<String, String> extras;

        Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        Builder setKind(SnapshotKind kind) {
            if (kind == null) {
                throw new NullPointerException("Null kind");
            }
            this.kind = kind;
            return this;
        }

        Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public Map<String, String> getMutableExtras() {
            // The map is created on the first call, and that also meets build's extras check, so
            // an event with no extras still needs this call once.
            if (extras == null) {
                extras = new HashMap<>();
            }
            return extras;
        }

        @Override
        public EventInternal build() {
            // Each missing name is added with a leading space; a builder with only name and kind
            // set fails with "Missing required properties: timestamp duration extras".
            String missing = "";
            if (name == null) missing += " name";
            if (kind == null) missing += " kind";
            if (timestamp == null) missing += " timestamp";
            if (duration == null) missing += " duration";
            if (extras == null) missing += " extras";
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Timestamp and duration are unboxed here, which cannot fail because the check above
            // found them set.
            return new AutoValue_EventInternal(name, priority, kind, timestamp, duration, extras);
        }
    }
}
