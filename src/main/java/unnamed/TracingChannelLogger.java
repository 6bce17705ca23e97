/*
 * Each message can go two ways: to the shared ChannelTracer logger at a java.util.logging level
 * mapped from the LogLevel, and into the tracer's event list with a matching severity and a
 * timestamp from the clock. Recording an event depends on the tracer's events collection existing,
 * and logFormatted skips formatting when neither path wants the message.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.logging.Level;

/** Logger that writes to java.util.logging and adds non-DEBUG messages to the ChannelTracer's events. */
public final class TracingChannelLogger extends AbstractLogger {
  public final ChannelTracer tracer;
  public final Clock timeSource;

  public TracingChannelLogger(ChannelTracer tracer, Clock timeSource) {
    Checks.checkNotNull(tracer, "tracer");
    this.tracer = tracer;
    Checks.checkNotNull(timeSource, "time");
    this.timeSource = timeSource;
  }

  @Override
  public void log(LogLevel level, String msg) {
    TraceLog log = tracer.traceLog;
    Level julLevel = toJulLevel(level);
    // This check is independent of isLoggable, so a message can reach java.util.logging even when
    // no events are being collected.
    if (ChannelTracer.logger.isLoggable(julLevel)) {
      ChannelTracer.logRecord(log, julLevel, msg);
    }

    if (isLoggable(level) && level != LogLevel.DEBUG) {
      // DEBUG logs are also logged using java.util.logging, but not added to channel trace events.
      ChannelTracer tracer = this.tracer;
      InternalChannelz.ChannelTrace.Event.Severity severity;

      // INFO and any unmatched level both become CT_INFO.
      switch (level) {
        case ERROR:
          severity = InternalChannelz.ChannelTrace.Event.Severity.CT_ERROR;
          break;
        case WARNING:
          severity = InternalChannelz.ChannelTrace.Event.Severity.CT_WARNING;
          break;
        case INFO:
        default:
          severity = InternalChannelz.ChannelTrace.Event.Severity.CT_INFO;
          break;
      }

      Long timestampNanos = timeSource.nanos();
      Checks.checkNotNull(msg, "description");
      Checks.checkNotNull(severity, "severity");
      Checks.checkNotNull(timestampNanos, "timestampNanos");
      // Both channel and subchannel references are null for this event, so this check always
      // passes.
      Checks.checkState(true, "at least one of channelRef and subchannelRef must be null");
      InternalChannelz.ChannelTrace.Event event =
          new InternalChannelz.ChannelTrace.Event(msg, severity, timestampNanos, null, null, null);
      // Re-checks events under the lock rather than relying on the earlier isLoggable result.
      synchronized (tracer.lock) {
        Collection<InternalChannelz.ChannelTrace.Event> events = tracer.events;
        if (events != null) {
          events.add(event);
        }
      }
    }
  }

  @Override
  public void logFormatted(LogLevel level, String formatMsg, Object... args) {
    Level julLevel = toJulLevel(level);
    // When neither path accepts the level, formatting is skipped and null is passed; log then
    // sends it nowhere, because both of its checks fail for the same level.
    log(level, isLoggable(level) || ChannelTracer.logger.isLoggable(julLevel)
        ? MessageFormat.format(formatMsg, args)
        : null);
  }

  /**
   * ERROR maps to FINE, WARNING to FINER and all others to FINEST, so even errors fall below the
   * default INFO threshold of java.util.logging.
   */
  public static Level toJulLevel(LogLevel level) {
    switch (level) {
      case ERROR:
        return Level.FINE;
      case WARNING:
        return Level.FINER;
      case INFO:
      case DEBUG:
      default:
        return Level.FINEST;
    }
  }

  /**
   * True only for non-DEBUG levels while the tracer's events collection is non-null, which is read
   * under the tracer's lock.
   */
  public final boolean isLoggable(LogLevel level) {
    if (level != LogLevel.DEBUG) {
      ChannelTracer tracer = this.tracer;
      synchronized (tracer.lock) {
        if (tracer.events != null) {
          return true;
        }
      }
    }
    return false;
  }
}
