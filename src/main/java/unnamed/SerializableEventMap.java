/*
 * Groups event lists by key and serializes through a proxy: writeReplace swaps in a
 * SerializationProxy holding the map, and its readResolve rebuilds an instance with the copy
 * constructor. Calls are skipped once CrashReporter2 tracks this instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SerializableEventMap implements Serializable{

    private static final long serialVersionUID = 20160629001L;

    public HashMap<EventKey, List<Event>> map;
    public SerializableEventMap() {
       map = new HashMap<>();
    }
    //Copy Constructor
    public SerializableEventMap(HashMap<EventKey, List<Event>> src){
        map = new HashMap<>();
         // Only the outer map is copied; the lists are the same objects as in src.
         map.putAll(src);
    };

    public void addEntry(EventKey key, List<Event> value) {
        if (CrashReporter2.isTracked(this)) return;
        try {
            if (!map.containsKey(key)) {
                map.put(key, value);
            } else {
                // A repeated key appends to the stored list in place, so that list must accept
                // additions. A new key stores the given list itself. Any exception goes to
                // CrashReporter2.
                map.get(key).addAll(value);
            }
        } catch (Throwable t) {
            CrashReporter2.report(t, this);
        }

    }

    private Object writeReplace() {
        // A tracked instance is written as null.
        if (CrashReporter2.isTracked(this)) return null;
        try {
            return new SerializableEventMap.SerializationProxy(map);
        } catch (Throwable t) {
            CrashReporter2.report(t,this);
            return null;
        }
    }

    //A static nested class for serialization
    public static class SerializationProxy implements Serializable {
        private static final long serialVersionUID = 20160629001L;

        public final HashMap<EventKey, List<Event>> map;

        public SerializationProxy(HashMap<EventKey, List<Event>> map) {
            this.map = map;
        }

        private Object readResolve() {
            return new SerializableEventMap(map);
        }
    }
}
