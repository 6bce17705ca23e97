/*
 * Reads every row of the store's content URI into a map, taking the key from column 0 and the
 * value from column 1 of the PROJECTION query.
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CursorMapLoader implements ConfigLoader {
    public final ContentConfigStore store;

    public CursorMapLoader(ContentConfigStore store) {
        this.store = store;
    }

    @Override
    public final Object load() {
        ContentConfigStore store = this.store;
        Cursor cursor = store.contentResolver.query(store.uri, ContentConfigStore.PROJECTION, null, null, null);
        if (cursor == null) {
            // A null cursor, or a query with no rows, gives Collections.emptyMap(), which cannot
            // be modified by the caller.
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // small result sets use the compact map
            Map<String, String> map;
            if (count <= 256) {
                map = new ArrayMap<>(count);
            } else {
                // Sized to the row count with load factor 1.0, so all rows fit without the table
                // resizing.
                map = new HashMap<>(count, 1.0F);
            }
            while (cursor.moveToNext()) {
                // When a key repeats, the value from its last row wins.
                map.put(cursor.getString(0), cursor.getString(1));
            }
            return map;
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
    }
}
