package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logcat tags of known java.util.logging logger names, read by LogcatHandler; a logger name that
 * it holds no tag for is cut to 23 characters instead.
 */
public final class LogTags {
    public static final LogTags INSTANCE = new LogTags();
    public static final Map<String, String> knownTags = new ConcurrentHashMap<>();
}
