package unnamed;

import com.airbnb.lottie.utils.LogcatLogger;

import java.util.HashSet;
import java.util.Set;

/** Lottie's logcat logger as Logger2 holds it, with the messages already warned of once. */
public class DefaultLogger extends LogcatLogger {
    public static final Set<String> loggedMessages = new HashSet<>();
}
