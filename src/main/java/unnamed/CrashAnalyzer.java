package unnamed;

/**
 * Looks at a failure the crash shield caught: each of the app's classes on its stack is tracked by
 * CrashReporter2 from then on, so their shielded code stops running.
 */
public final class CrashAnalyzer {
    private CrashAnalyzer() {
    }

    public static void analyze(Throwable thrown) {
        ClassLoader loader = CrashAnalyzer.class.getClassLoader();
        for (Throwable t = thrown; t != null; t = t.getCause() == t ? null : t.getCause()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                String name = frame.getClassName();
                if (!name.startsWith("unnamed.") || name.equals(CrashReporter2.class.getName())) {
                    continue;
                }
                try {
                    CrashReporter2.trackedObjects.add(Class.forName(name, false, loader));
                } catch (ClassNotFoundException ignored) {
                    // a frame of a class that is gone
                }
            }
        }
    }
}
