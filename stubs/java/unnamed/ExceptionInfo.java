/*
 * Stand-in for the Crashlytics settings that an uncaught exception is recorded under; the first
 * commit's copies only hand them on.
 */
package unnamed;

public interface ExceptionInfo {
}
