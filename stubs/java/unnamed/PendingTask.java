// Stand-in for the runnable that the measurement engine's scheduled component posts to its handler
// and cancels.
package unnamed;

public interface PendingTask extends Runnable {
}
