/*
 * Holds a shared static count that decrementPending lowers, never below zero.
 */
package unnamed;

public class PendingCounter {

    public static int pendingCount;

    public static float decrementPending(String message) {
        // At zero the count stays at zero, and the method still returns 0.0.
        if (pendingCount > 0) {
            pendingCount--;
        }
        return 0.0F;
    }

}
