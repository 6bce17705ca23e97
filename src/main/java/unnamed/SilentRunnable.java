/*
 * run calls call() and swallows any Throwable it throws, so run itself never propagates a failure.
 */
package unnamed;

public abstract class SilentRunnable implements Runnable {

    @Override
    public void run() {
        try {
            call();
        } catch (Throwable ignored) {
        }
    }

    public abstract void call() throws Throwable;
}
