/*
 * Stand-in for Play services' dynamite loading of the Google Maps module: on a device the module
 * is loaded from the Play services package; here it answers the stand-in module
 * (standin.maps.StandInMapsModule), one per process, told the application's context.
 */
package unnamed;

import android.content.Context;

import standin.maps.StandInMapsModule;

public final class CreatorLoader {
    private static MapCreator creator;

    private CreatorLoader() {
    }

    public static synchronized MapCreator getCreator(Context context) {
        if (creator == null) {
            StandInMapsModule module = new StandInMapsModule();
            module.context = context.getApplicationContext();
            creator = module;
        }
        return creator;
    }
}
