package unnamed;

import android.os.Handler;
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

    /** Fails unless the calling thread is the handler's thread. */
    public static void checkMainThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
