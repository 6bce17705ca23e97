/*
 * Uncaught-exception handler that logs each throwable under its tag through the owner's error log;
 * being synchronized, one handler logs crashes from several threads one at a time.
 */
package unnamed;

public final class CrashLogger implements Thread.UncaughtExceptionHandler {

    public final CrashLogFactory owner;
    public final String tag;

    public CrashLogger(CrashLogFactory owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        owner.getLogger().errorLog.logWithArg(tag, throwable);
    }
}
