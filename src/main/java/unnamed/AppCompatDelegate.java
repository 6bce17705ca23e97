/*
 * Declares the abstract API that an activity-like host forwards its lifecycle callbacks,
 * content-view calls, menu inflation and window features to; concrete subclasses supply the
 * behaviour. The class also keeps a static registry of weak references to active delegates, which
 * is guarded by activeDelegatesLock and pruned by removeFromActive. attachBaseContext, setTheme
 * and getLocalNightMode have default bodies that subclasses may override.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class AppCompatDelegate {
    /**
     * Weak references let a registered delegate be garbage collected; a collected entry then reads
     * back as null until removeFromActive prunes it.
     */
    public static final ArraySet2<WeakReference<AppCompatDelegate>> activeDelegates = new ArraySet2<WeakReference<AppCompatDelegate>>();
    public static final Object activeDelegatesLock = new Object();
    /**
     * Starts at -100, the same value the default getLocalNightMode returns.
     */
    public static int localNightMode = -100;

    public abstract <T extends View> T findViewById(int id);

    public abstract MenuInflater getMenuInflater();

    public abstract SlidingPanelBase getSupportActionBar();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onPostResume();

    public abstract void onResume();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams params);

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void setContentViewResource(int resId);

    public abstract void setContentViewFromView(View view);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract boolean applyDayNight();

    /**
     * By default the host's context is passed through unchanged.
     */
    public Context attachBaseContext(Context context) {
        return context;
    }

    public void setTheme(int themeResId) {
    }

    public abstract void setTitle(CharSequence title);

    public abstract void onRestoreInstanceState(Bundle savedInstanceState);

    /**
     * Returns -100 unless a subclass overrides it; the static localNightMode field is not
     * consulted here.
     */
    public int getLocalNightMode() {
        return -100;
    }

    // Drops the given delegate and any references that were already cleared.
    public static void removeFromActive(AppCompatDelegate delegate) {
        // The iteration and removal run under activeDelegatesLock, so other code that touches
        // activeDelegates under the same lock cannot change the set mid-walk.
        synchronized (activeDelegatesLock) {
            final Iterator<WeakReference<AppCompatDelegate>> i = activeDelegates.iterator();
            while (i.hasNext()) {
                final AppCompatDelegate ref = i.next().get();
                if (ref == delegate || ref == null) {
                    i.remove();
                }
            }
        }
    }
}
