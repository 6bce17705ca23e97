// Stand-in for the Facebook SDK's deferred job that CrashSafeTask runs, crash-shielded, on the
// SDK's executor; no code shows its work, so execute does none.
package unnamed;

public final class DeferredTask {
    private DeferredTask() {
    }

    public static void execute() {
    }
}
