/*
 * Immutable log event that implements Snapshot by mapping each field onto a Snapshot accessor.
 * eventCode is the version, eventTimeMs the creation time and eventUptimeMs the update time.
 * sourceExtension is the payload, the JSON string is the name, the offset is the size and the
 * connection info is the source. Equality and hashing compare values, so two events with equal
 * fields match and hash alike. A nested builder holds the same fields in boxed form.
 */
package unnamed;

import java.util.Arrays;

/**
 * Immutable log event with value-based equality.
 */
public final class LogEvent extends Snapshot {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    /**
     * The constructor stores this array reference and getPayload returns it. equals and hashCode
     * use its contents, so changing its elements later changes both.
     */
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;

    private LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension,
            String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public Integer getVersion() {
        return eventCode;
    }

    @Override
    public long getCreatedAt() {
        return eventTimeMs;
    }

    @Override
    public long getUpdatedAt() {
        return eventUptimeMs;
    }

    @Override
    public NetworkConnectionInfo getSource() {
        return networkConnectionInfo;
    }

    @Override
    public byte[] getPayload() {
        return sourceExtension;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Snapshot through its accessors, so an event can equal another
        // Snapshot implementation that holds the same values. Non-Snapshot objects and null are
        // unequal.
        if (o instanceof Snapshot) {
            Snapshot other = (Snapshot) o;
            if (eventTimeMs == other.getCreatedAt()) {
                // Byte arrays are compared by content: another LogEvent's array is read directly,
                // and other Snapshots supply theirs through getPayload.
                if ((eventCode == null ? other.getVersion() == null : eventCode.equals(other.getVersion()))
                        && eventUptimeMs == other.getUpdatedAt()
                        && Arrays.equals(sourceExtension,
                                other instanceof LogEvent ? ((LogEvent) other).sourceExtension : other.getPayload())) {
                    // Name and source are compared null-safely: a null on one side matches only a
                    // null on the other.
                    if ((sourceExtensionJsonProto3 == null
                            ? other.getName() == null
                            : sourceExtensionJsonProto3.equals(other.getName()))
                            && timezoneOffsetSeconds == other.getSize()) {
                        if (networkConnectionInfo == null
                                ? other.getSource() == null
                                : networkConnectionInfo.equals(other.getSource())) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public String getName() {
        return sourceExtensionJsonProto3;
    }

    @Override
    public long getSize() {
        return timezoneOffsetSeconds;
    }

    @Override
    public int hashCode() {
        long timeMs = eventTimeMs;
        Integer code = eventCode;
        // Each long is folded to an int by XOR of its high and low halves, then mixed in by XOR
        // and multiplication by 1000003. 0xf4243 equals 1000003, the value a hash started at 1 has
        // after its first multiply. Null fields add 0, and the array adds Arrays.hashCode of its
        // contents.
        int hash = (((int) (timeMs ^ timeMs >>> 32) ^ 0xf4243) * 1000003 ^ (code == null ? 0 : code.hashCode())) * 1000003;
        long uptimeMs = eventUptimeMs;
        hash = ((hash ^ (int) (uptimeMs ^ uptimeMs >>> 32)) * 1000003 ^ Arrays.hashCode(sourceExtension)) * 1000003;
        String json = sourceExtensionJsonProto3;
        hash = (hash ^ (json == null ? 0 : json.hashCode())) * 1000003;
        long offset = timezoneOffsetSeconds;
        NetworkConnectionInfo info = networkConnectionInfo;
        return (hash ^ (int) (offset >>> 32 ^ offset)) * 1000003 ^ (info != null ? info.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field, with the array shown by its element values through Arrays.toString.
        return TextUtils2.newBuilder("LogEvent{eventTimeMs=").append(eventTimeMs).append(", eventCode=").append(eventCode)
                .append(", eventUptimeMs=").append(eventUptimeMs).append(", sourceExtension=")
                .append(Arrays.toString(sourceExtension)).append(", sourceExtensionJsonProto3=")
                .append(sourceExtensionJsonProto3).append(", timezoneOffsetSeconds=").append(timezoneOffsetSeconds)
                .append(", networkConnectionInfo=").append(networkConnectionInfo).append("}").toString();
    }

    /**
     * Builder holding the values of a log event.
     */
    public static final class LogEventBuilder extends Snapshot.Builder {
        /**
         * Boxed so that an unset field stays null and can be told apart from a zero value.
         */
        public Long eventTimeMs;
        public Integer eventCode;
        public Long eventUptimeMs;
        public byte[] sourceExtension;
        public String sourceExtensionJsonProto3;
        public Long timezoneOffsetSeconds;
        public NetworkConnectionInfo networkConnectionInfo;
    }
}
