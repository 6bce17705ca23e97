package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/**
 * Sets a component of this app enabled or disabled (a PackageManager COMPONENT_ENABLED_STATE_*
 * value), leaving the app running, and only when the state differs.
 */
public final class ComponentEnabler {
    private ComponentEnabler() {
    }

    public static void setEnabledState(PackageManager packageManager, ComponentName component, int state) {
        if (packageManager.getComponentEnabledSetting(component) != state) {
            packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }
}
