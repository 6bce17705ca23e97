/*
 * Activity lifecycle callbacks that give each OrderActions activity a scope string in
 * ScopeRegistry.scopes. The string is saved under "SCOPE_KEY", so a recreated activity gets its
 * old scope back. Every FragmentActivity also gets fragment lifecycle callbacks registered, for
 * nested fragments too. On destroy, presenters are released only when the activity is finishing,
 * and its scope entry is always removed.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

public final class ScopeLifecycleCallbacks extends ActivityLifecycleAdapter {
    public static final unnamed.ScopeLifecycleCallbacks INSTANCE = new unnamed.ScopeLifecycleCallbacks();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(DestroyedFragmentCleaner.instance, true);
        }

        if (activity instanceof OrderActions) {
            Map<Activity, String> scopes = ScopeRegistry.scopes;
            String scope;
            // A saved scope is reused when present; otherwise a new one is made from the
            // activity's hash code. After a rotation, for example, the new instance keeps the old
            // scope string.
            if (savedInstanceState == null || (scope = savedInstanceState.getString("SCOPE_KEY")) == null) {
                scope = String.valueOf(activity.hashCode());
            }
            scopes.put(activity, scope);
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // isFinishing is true only for a final destroy, so presenters survive a destroy done for
        // recreation.
        if (activity instanceof OrderActions && activity.isFinishing()) {
            ((OrderActions) activity).getPresenterProvider().release();
        }

        ScopeRegistry.scopes.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        String scope = ScopeRegistry.scopes.get(activity);
        if (scope != null) {
            // Only activities that have a scope write the key.
            outState.putString("SCOPE_KEY", scope);
        }

    }
}
