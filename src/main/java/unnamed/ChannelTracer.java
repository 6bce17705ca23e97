package unnamed;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * gRPC's channel tracer as TracingChannelLogger uses it: the channel's log id, the trace events
 * it keeps (null while it keeps none, guarded by lock), and the java.util.logging logger that
 * every message also goes to.
 */
public final class ChannelTracer {
    public static final Logger logger = Logger.getLogger(AbstractLogger.class.getName());

    public final Object lock = new Object();
    public final TraceLog traceLog;
    public Collection<InternalChannelz.ChannelTrace.Event> events;

    public ChannelTracer(TraceLog traceLog, Collection<InternalChannelz.ChannelTrace.Event> events) {
        this.traceLog = traceLog;
        this.events = events;
    }

    /** Writes msg to the logger at the level, prefixed with the channel's log id. */
    public static void logRecord(TraceLog log, Level level, String msg) {
        if (logger.isLoggable(level)) {
            LogRecord record = new LogRecord(level, "[" + log + "] " + msg);
            record.setLoggerName(logger.getName());
            record.setSourceClassName(logger.getName());
            record.setSourceMethodName("log");
            logger.log(record);
        }
    }
}
