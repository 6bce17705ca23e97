/*
 * Five named connection states, from Initial through Error and Backoff.
 */
package unnamed;

public enum ConnectionState {
    Initial,
    Starting,
    Open,
    Error,
    Backoff;

}
