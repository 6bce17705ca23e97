package unnamed;

import android.content.Context;
import android.os.RemoteException;

/**
 * Makes the maps module ready once per process: hands it the application's context and keeps its
 * camera update factory, which the map presenters (GoogleMapHolder) build their camera moves with.
 */
public final class MapsBootstrap {
    private static CameraUpdateFactoryDelegate cameraUpdates;

    private MapsBootstrap() {
    }

    public static synchronized void initialize(Context context) throws RemoteException {
        if (cameraUpdates != null) {
            return;
        }
        MapCreator creator = CreatorLoader.getCreator(context);
        creator.initialize(new BinderWrapper<>(context.getApplicationContext()), 0);
        cameraUpdates = creator.getCameraUpdateFactory();
    }

    /** The camera update factory; the maps module must have been initialised (a map view was made). */
    public static synchronized CameraUpdateFactoryDelegate cameraUpdates() {
        if (cameraUpdates == null) {
            throw new IllegalStateException("CameraUpdateFactory is not initialized");
        }
        return cameraUpdates;
    }
}
