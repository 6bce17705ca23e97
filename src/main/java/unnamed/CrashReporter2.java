/*
 * Records objects tied to caught failures and, when reporting settings allow, analyzes the
 * throwable and saves a crash report. isTracked lets callers check a recorded object so they can
 * skip that work later.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class CrashReporter2
{
    public static final Set<Object> trackedObjects;
    public static boolean enabled = false;
    
    public static void report(Throwable tr, final Object o) {
        if (!CrashReporter2.enabled) {
            return;
        }
        CrashReporter2.trackedObjects.add(o);
        HashSet<LogCategory> categories = Core.logCategories;
        if (ReportingSettings.isEnabled()) {
            CrashAnalyzer.analyze(tr);
            CrashReport.Kind kind = CrashReport.Kind.CrashShield;
            new CrashReport(tr, kind, null).save();
        }
    }
    
    public static boolean isTracked(final Object o) {
        return CrashReporter2.trackedObjects.contains(o);
    }
    
    static {
        // Backed by a WeakHashMap so tracked objects can still be garbage-collected, and
        // synchronized for calls from several threads.
        trackedObjects = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));
    }
}
