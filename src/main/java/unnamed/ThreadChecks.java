package unnamed;

import android.os.Looper;

/**
 * Thread checks of the Play services copies (FlagCache reads only cached flag values on the main
 * thread).
 */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    /** Whether the calling thread is the main (UI) thread. */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
