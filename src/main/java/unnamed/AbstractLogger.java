/*
 * Base for loggers that take a severity level with either a plain message or a format and its
 * arguments.
 */
package unnamed;

public abstract class AbstractLogger {

    public abstract void log(LogLevel logLevel, String message);

    public abstract void logFormatted(LogLevel logLevel, String format, Object... args);

    public enum LogLevel {
        DEBUG, INFO, WARNING, ERROR,
    }
}
