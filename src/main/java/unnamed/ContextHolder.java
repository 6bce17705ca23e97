/*
 * Bundles an Android context with two data stores, one for network preferences and one for general
 * storage, so they travel as one unit.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {
    public final Context context;
    public final DataStore networkPrefs;
    public final DataStore storage;

    public ContextHolder(Context context, DataStore networkPrefs, DataStore storage) {
        this.context = context;
        this.networkPrefs = networkPrefs;
        this.storage = storage;
    }
}
