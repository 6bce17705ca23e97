/*
 * Keeps a process-wide registry of named keyword rules loaded from JSON. Each top-level key is a
 * rule name mapping to an object whose "k" holds comma-separated keywords and whose "v" holds a
 * value. Every accessor returns null and does nothing when CrashReporter2 tracks the class or
 * instance. Any throwable is reported instead of thrown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

final public class KeywordRule {
    /**
     * The copy-on-write set allows reading while loading runs. KeywordRule does not override
     * equals, so loading the same JSON twice adds duplicate rules.
     */
    public static final Set<KeywordRule> registry = new CopyOnWriteArraySet<>();

    public String name;
    public List<String> keywords;
    public String value;

    public KeywordRule(String name, List<String> keywords, String value) {
        this.name = name;
        this.keywords = keywords;
        this.value = value;
    }

    public static void loadFromJson(JSONObject json) {
        if (CrashReporter2.isTracked(KeywordRule.class)) {
            return;
        }

        try {
            Iterator<String> i = json.keys();
            while(i.hasNext()) {
                String name = i.next();
                // Keys whose value is not a JSON object are skipped.
                JSONObject item = json.optJSONObject(name);
                if (item == null) {
                    continue;
                }

                String v = item.optString("v");
                String k = item.optString("k");
                // A missing "k" reads as an empty string and the entry is skipped; a missing "v"
                // is stored as an empty value.
                if (k.isEmpty()) {
                    continue;
                }

                // For example, "a,b" becomes the list [a, b]; spaces around items are kept.
                registry.add(new KeywordRule(name, Arrays.asList(k.split(",")), v));
            }
        } catch (Throwable t) {
            CrashReporter2.report(t, KeywordRule.class);
        }
    }

    public static Set<KeywordRule> getAll() {
        if (CrashReporter2.isTracked(KeywordRule.class)) {
            return null;
        }

        try {
            // Returns a snapshot copy, so changes to it do not affect the registry.
            return new HashSet<>(registry);
        } catch (Throwable t) {
            CrashReporter2.report(t, KeywordRule.class);
        }
        return null;
    }

    public List<String> getKeywords() {
        if (CrashReporter2.isTracked(this)) {
            return null;
        }

        try {
            // Returns a copy of the list, so callers cannot change the rule's keywords through it.
            return new ArrayList<>(keywords);
        } catch (Throwable t) {
            CrashReporter2.report(t, this);
        }
        return null;
    }

    public String getName() {
        if (CrashReporter2.isTracked(this)) {
            return null;
        }

        try {
            return name;
        } catch (Throwable t) {
            CrashReporter2.report(t, this);
        }
        return null;
    }
}
