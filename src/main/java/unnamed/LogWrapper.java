/*
 * Binds a MeasurementLogger to a fixed level and two fixed flags. Every method forwards one call
 * to logger.log with these three values, the message and up to three arguments. Unused argument
 * slots are passed as null.
 */
package unnamed;

public final class LogWrapper {
    public final MeasurementLogger logger;
    public final int logLevel;
    public final boolean isUserLog;
    public final boolean isCritical;

    public LogWrapper(MeasurementLogger logger, int logLevel, boolean isUserLog, boolean isCritical) {
        this.logger = logger;
        this.logLevel = logLevel;
        this.isUserLog = isUserLog;
        this.isCritical = isCritical;
    }

    /**
     * Shorthand for logMessage.
     */
    public final void log(String message) {
        logMessage(message);
    }

    /**
     * Shorthand for logWithArg.
     */
    public final void log(String message, Object arg) {
        logWithArg(message, arg);
    }

    public final void logMessage(String message) {
        // All three argument slots are null because the message has no arguments.
        this.logger.log(this.logLevel, this.isUserLog, this.isCritical, message, null, null, null);
    }

    public final void logWithArg(String message, Object arg) {
        this.logger.log(this.logLevel, this.isUserLog, this.isCritical, message, arg, null, null);
    }

    public final void logWithTwoArgs(String message, Object arg1, Object arg2) {
        this.logger.log(this.logLevel, this.isUserLog, this.isCritical, message, arg1, arg2, null);
    }

    public final void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
        this.logger.log(this.logLevel, this.isUserLog, this.isCritical, message, arg1, arg2, arg3);
    }
}
