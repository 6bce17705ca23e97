/*
 * Singleton with static mutable state: a readiness flag and a pair holding a view group and a list
 * of views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewCache {
    public static final ViewCache INSTANCE = new ViewCache();
    public static boolean cacheReady;
    public static Pair<? extends ViewGroup, ? extends ArrayList<View>> views;
}
