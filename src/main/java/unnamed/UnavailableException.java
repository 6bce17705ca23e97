/*
 * Checked exception that BookingResponseHandler throws for result code 15116.
 */
package unnamed;

public final class UnavailableException extends Exception {
}
