package unnamed;

import kotlin.Unit;

/**
 * The route screen of a new order: clicks on its address, entrance and edit controls, and the map
 * it zooms.
 */
public interface ScreenView {
    SubscribableSource<? extends Unit> entranceClicks();

    SubscribableSource<? extends Unit> addressEditClicks();

    SubscribableSource<? extends Unit> addressClicks();

    void zoomTo(GeoPoint point, float zoom);
}
