/*
 * Caches compiled patterns by expression string in a bounded, least-recently-used map, compiling
 * only on a miss.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Кеширующая обёртка для Pattern.
 * Для случаев использования одного регекспа несколько раз.
 */
public class PatternCache {
    public LruMap<String, Pattern> cache;

    public PatternCache(int maxSize) {
        cache = new LruMap<>(maxSize);
    }

    public Pattern getPattern(String expression) {
        Pattern pattern;
        synchronized (cache) {
            pattern = cache.map.get(expression);
        }
        // Compiling happens outside the lock, so concurrent misses on one expression may both
        // compile; the later put replaces the earlier entry.
        if (pattern == null) {
            pattern = Pattern.compile(expression);
            synchronized (cache) {
                cache.map.put(expression, pattern);
            }
        }
        return pattern;
    }

    public static class LruMap<K, V> {
        public int maxSize;
        public LinkedHashMap<K,V> map;
        public LruMap(int maxSize) {
            this.maxSize = maxSize;
            // With access order on, get reorders entries, which is why reads also hold the lock; a
            // put evicts the least recently used entry once size exceeds maxSize.
            map = new LinkedHashMap<K,V>(TextUtils2.scaleOffset(maxSize, 4, 3, 1), 0.75f, true) {
                @Override public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    return size() > LruMap.this.maxSize;
                }
            };
        }
    }

}
