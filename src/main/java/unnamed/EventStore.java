/*
 * Sorts incoming events into one bucket per key, creating each bucket on first use, and counts
 * events across all buckets. Every public method locks the store, and totalSize also locks each
 * bucket while reading its size. Reads of foreign objects run only when CrashReporter2.isTracked
 * returns false, and a throwable they raise is reported instead of propagating.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventStore {
    public final HashMap<EventKey, EventBucket> stores = new HashMap<>();

    public synchronized void addEvents(SerializableEventMap events) {
        if (events == null) return;

        Set<EventKey> keys = null;
        if (!CrashReporter2.isTracked(events)) {
            try {
                keys = events.map.keySet();
            } catch (Throwable e) {
                CrashReporter2.report(e, events);
            }
        }

        // If the key set could not be read, nothing is added.
        if (keys == null) return;
        for (EventKey key : keys) {
            EventBucket bucket = getOrCreateStore(key);

            List<Event> eventList = null;
            if (!CrashReporter2.isTracked(events)) {
                try {
                    eventList = events.map.get(key);
                } catch (Throwable e) {
                    CrashReporter2.report(e, events);
                }
            }

            // A key whose list could not be read still gets its bucket, because the bucket is
            // created before the lookup.
            if (eventList == null) continue;
            for (Event event : eventList) {
                bucket.add(event);
            }
        }
    }

    public synchronized int totalSize() {
        int total = 0;
        for (EventBucket store : stores.values()) {
            int size = 0;
            synchronized (store) {
                if (!CrashReporter2.isTracked(store)) {
                    try {
                        size = store.events.size();
                    } catch (Throwable e) {
                        CrashReporter2.report(e, store);
                    }
                }
            }
            total += size;
        }
        return total;
    }

    public final synchronized EventBucket getOrCreateStore(EventKey key) {
        EventBucket bucket = stores.get(key);
        if (bucket == null) {
            HashSet<LogCategory> hooks = Core.logCategories;
            // Initialisation runs before the application context is read for the new bucket's
            // identifiers.
            Diagnostics.ensureInitialized();
            Context context = Core.applicationContext;
            bucket = new EventBucket(
                    AttributionIdentifiers.load(context),
                    EventLoggerWrapper.getAnonymousId(context)
            );
        }
        // Putting an existing bucket back under its own key leaves the map unchanged.
        stores.put(key, bucket);
        return bucket;
    }

    public synchronized Set<EventKey> getKeys() {
        // Returns the map's live key view, not a copy.
        return stores.keySet();
    }
}
