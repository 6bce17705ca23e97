/*
 * Value type constructed from an error string and a timestamp.
 */
package unnamed;

public final class TimedValue {
    public TimedValue(String error, long timestamp) {
    }
}
