/*
 * Stand-in for the Crashlytics part whose job TaskCallable defers to the background worker: it
 * runs its job under the settings it is handed. Only what the project's copy calls.
 */
package unnamed;

public interface TaskOwner {
    /** The owner's job under the given settings; its result is the callable's. */
    Object run(ExceptionInfo settings) throws Exception;

    /** Runs the owner's job with the settings (the form TaskCallable calls). */
    static Object execute(TaskOwner owner, ExceptionInfo settings) throws Exception {
        return owner.run(settings);
    }
}
