// Stand-in for the measurement flags' content source: the overrides that the Play services
// phenotype provider holds for the measurement flags, read once and kept until SettingsReset.
package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ContentSource implements Supplier<Map<String, String>> {
    public static volatile Map<String, String> cache;
    public final Context context;

    public ContentSource(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, String> get() {
        Map<String, String> values = cache;
        if (values != null) {
            return values;
        }
        values = new HashMap<>();
        try (Cursor cursor = context.getContentResolver().query(
                FlagUriBuilder.uriFor("com.google.android.gms.measurement"),
                null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                values.put(cursor.getString(0), cursor.getString(1));
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No provider or no access: no overrides.
        }
        cache = values = Collections.unmodifiableMap(values);
        return values;
    }
}
