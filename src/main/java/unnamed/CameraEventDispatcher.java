/*
 * Spreads camera events from the map held by the host to two lists of listeners. The constructor
 * registers the dispatcher as the map's move-started and idle listener. Each callback then calls
 * every listener in its list, in the order they were added. The lists start empty and are public,
 * so other code adds listeners to them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CameraEventDispatcher implements MapWrapper.OnCameraMoveStartedListener, MapWrapper.OnCameraIdleListener {
    public final MapWrapper lifecycle;
    public final List<MapWrapper.OnCameraMoveStartedListener> playerListeners;
    public final List<MapWrapper.OnCameraIdleListener> stateListeners;
    public final CarouselView host;

    @Override
    public void onCameraMoveStarted(int reason) {
        // Every listener gets the same reason code. Adding or removing a listener during this loop
        // makes the ArrayList iterator throw ConcurrentModificationException.
        Iterator<MapWrapper.OnCameraMoveStartedListener> iterator = this.playerListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCameraMoveStarted(reason);
        }
    }

    @Override
    public void onCameraIdle() {
        Iterator<MapWrapper.OnCameraIdleListener> iterator = this.stateListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCameraIdle();
        }
    }

    public CameraEventDispatcher(CarouselView host) {
        this.host = host;
        // host must be a GoogleMapHolder, or this cast throws.
        this.lifecycle = ((GoogleMapHolder) host).map;
        // Both lists are created before the dispatcher registers itself, so they exist by the time
        // the first callback can arrive.
        playerListeners = new ArrayList<>();
        stateListeners = new ArrayList<>();
        // The dispatcher is the map's one camera listener; it passes the calls on.
        this.lifecycle.setOnCameraMoveStartedListener(this);
        this.lifecycle.setOnCameraIdleListener(this);

    }
}
