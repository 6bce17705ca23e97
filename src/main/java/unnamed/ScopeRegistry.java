package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The objects kept per scope: instances by scope key, and the scope key of each living activity.
 */
public final class ScopeRegistry {
    public static final Map<String, Object> instances = new HashMap<>();
    public static final Map<Activity, String> scopes = new WeakHashMap<>();

    private ScopeRegistry() {
    }
}
