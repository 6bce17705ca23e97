package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for Play Core asset packs' session registry: the download sessions by their id; a
 * session's bundle names its module under "module_name" (as ModuleCompletedTask sends it).
 */
public final class SessionRegistry {
    public final Map<Integer, SessionEntry> sessions = new HashMap<>();

    public static String extractKey(Bundle bundle) {
        return bundle.getString("module_name");
    }
}
