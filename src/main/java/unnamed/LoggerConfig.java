package unnamed;

/** Options an EventLoggerWrapper is created with; the wrappers made here take none (null). */
public final class LoggerConfig {
    private LoggerConfig() {
    }
}
