package unnamed;

import android.util.Log;

/**
 * Opens a screen through the router by its class name, for screens whose class may be missing
 * from the build: a missing class is logged and nothing opens.
 */
public final class ScreensByName {
    private static final String TAG = "ScreensByName";

    private ScreensByName() {
    }

    /** The screen of the class, or null (logged) while it is not built. */
    public static BaseFragment create(String className) {
        try {
            return (BaseFragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "Screen not built yet: " + className, e);
            return null;
        }
    }

    public static void enqueue(TaskQueue2 router, String className) {
        enqueue(router, className, null);
    }

    /** With the arguments its newInstance would set. */
    public static void enqueue(TaskQueue2 router, String className, android.os.Bundle args) {
        Object screen;
        try {
            screen = Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "Screen not built yet: " + className, e);
            return;
        }
        if (args != null) {
            ((BaseFragment) screen).setArguments(args);
        }
        router.enqueue((BaseFragment) screen);
    }
}
