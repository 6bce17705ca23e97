package unnamed;

import android.content.Context;

/** Looks up the app's resources by name. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The id of the named resource of the given type in the app's package, or 0 if none. */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
