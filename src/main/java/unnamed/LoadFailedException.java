/*
 * Checked exception that declares no members, so instances start with no message or cause.
 */
package unnamed;

public final class LoadFailedException extends Exception {
}
