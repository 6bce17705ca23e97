package unnamed;

/**
 * gRPC's channelz types as TracingChannelLogger names them: a channel trace's event.
 */
public final class InternalChannelz {
    private InternalChannelz() {
    }

    public static final class ChannelTrace {
        private ChannelTrace() {
        }

        /** One trace event: what happened, how severe, when, and the channel it refers to. */
        public static final class Event {
            public final String description;
            public final Severity severity;
            public final long timestampNanos;
            public final Object channelRef;
            public final Object subchannelRef;

            public Event(String description, Severity severity, long timestampNanos, Object channelRef,
                         Object subchannelRef, kotlin.jvm.internal.DefaultConstructorMarker unused) {
                this.description = description;
                this.severity = severity;
                this.timestampNanos = timestampNanos;
                this.channelRef = channelRef;
                this.subchannelRef = subchannelRef;
            }

            public enum Severity {
                CT_UNKNOWN, CT_INFO, CT_WARNING, CT_ERROR
            }
        }
    }
}
