/*
 * Maps a (model, width, height) triple to a cached value through an LRU cache whose keys come from
 * a small shared pool; lookups borrow a pooled key and hand it back, while stored keys stay with
 * the cache until eviction returns them.
 */
package unnamed;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Keeps up to size models by (model, width, height), so equal models resolve to one instance.
 */
public class ModelCache<A, B> {
    public final LruCache<ModelKey<A>, B> cache;

    public ModelCache(long size) {
        cache = new LruCache<ModelKey<A>, B>(size) {
            @Override
            protected void onItemEvicted(ModelKey<A> key, B item) {
                // Eviction hands the stored key back to the pool.
                key.release();
            }
        };
    }

    public B get(A model, int width, int height) {
        ModelKey<A> key = ModelKey.get(model, width, height);
        B result = cache.get(key);
        // The lookup key is only needed for the query, so it goes back to the pool at once; the
        // stored entry keeps its own key.
        key.release();
        return result;
    }

    public void put(A model, int width, int height, B value) {
        cache.put(ModelKey.get(model, width, height), value);
    }

    /** A pooled key; released keys are reused by get. */
    public static final class ModelKey<A> {
        /**
         * Shared by every ModelCache instance and guarded by its own monitor.
         */
        private static final Queue<ModelKey<?>> POOL = new ArrayDeque<>();
        public int width;
        public int height;
        public A model;

        @SuppressWarnings("unchecked")
        public static <A> ModelKey<A> get(A model, int width, int height) {
            ModelKey<A> key;
            synchronized (POOL) {
                key = (ModelKey<A>) POOL.poll();
            }
            if (key == null) {
                key = new ModelKey<>();
            }
            key.model = model;
            key.width = width;
            key.height = height;
            return key;
        }

        public void release() {
            synchronized (POOL) {
                // At most 10 spare keys are kept; further released keys are left to the garbage
                // collector.
                if (POOL.size() < 10) {
                    POOL.offer(this);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ModelKey) {
                ModelKey<?> other = (ModelKey<?>) o;
                return width == other.width && height == other.height && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return 31 * (31 * height + width) + model.hashCode();
        }
    }
}
