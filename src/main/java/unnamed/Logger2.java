/*
 * Static helpers that send warnings to the Android log under the LOTTIE tag. Repeats are
 * suppressed through DefaultLogger's shared set of messages already logged.
 */
package unnamed;

import android.util.Log;

import com.airbnb.lottie.LottieLogger;

import java.util.Objects;
import java.util.Set;

public class Logger2 {

    public static LottieLogger delegate = new DefaultLogger();

    public static void ensureReady(String message) {
        // Throws if delegate is null or is not a DefaultLogger, and does nothing else.
        Objects.requireNonNull((DefaultLogger) delegate);
    }

    // each distinct message is logged only once
    public static void warnOnce(String message) {
        Objects.requireNonNull((DefaultLogger) delegate);
        Set<String> loggedMessages = DefaultLogger.loggedMessages;
        if (!loggedMessages.contains(message)) {
            Log.w("LOTTIE", message, null);
            loggedMessages.add(message);
        }
    }

    /**
     * Same as warnOnce but attaches the cause. Deduplication is by message only, so a later call
     * with the same message and a different cause logs nothing.
     */
    public static void warnOnceWithCause(String message, Throwable cause) {
        Objects.requireNonNull((DefaultLogger) delegate);
        Set<String> loggedMessages = DefaultLogger.loggedMessages;
        if (!loggedMessages.contains(message)) {
            Log.w("LOTTIE", message, cause);
            loggedMessages.add(message);
        }
    }
}
