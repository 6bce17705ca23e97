/*
 * Builds a map through StandInMapsModule and waits for it on the main looper. It then checks that
 * DarkModeTileOverlay keeps one tile overlay on it: an equal TileSource leaves the existing
 * overlay object, a different one replaces it, and clear removes it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.maps.GoogleMapOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.maps.StandInMapViewDelegate;
import standin.maps.StandInMapsModule;

/** The map's server tile overlay (DarkModeTileOverlay) on the stand-in maps module: one at a time. */
@RunWith(RobolectricTestRunner.class)
public class DarkTileOverlayTest {
    private MapWrapper map;

    @Test
    public void theTileOverlayFollowsTheTemplateOneAtATime() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StandInMapViewDelegate mapView = (StandInMapViewDelegate) new StandInMapsModule()
                .newMapViewDelegate(new BinderWrapper<>(context), new GoogleMapOptions());
        mapView.onCreate(null);
        // The ready callback fills map; idling the main looper next lets the callback run before
        // map is wrapped below.
        mapView.getMapAsync(new RemoteMapReadyCallback(ready -> map = ready));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        DarkModeTileOverlay overlays = new DarkModeTileOverlay(new GoogleMapHolder(map), context);
        TileSource standard = new TileSource(1, "Standard", "https://tiles.taxi.example/1/${z}/${x}/${y}.png");
        overlays.setTileTemplate(standard);
        assertEquals(1, mapView.map.tileOverlays.size());
        Object first = mapView.map.tileOverlays.get(0);
        // An equal template keeps the overlay; another one replaces it.
        overlays.setTileTemplate(new TileSource(1, "Standard", standard.urlTemplate));
        // Reference comparison: a source equal in id, name and template must not create a new
        // overlay object.
        assertTrue(first == mapView.map.tileOverlays.get(0));
        // Id 2 with another template: the count stays 1 but the overlay object is new.
        overlays.setTileTemplate(new TileSource(2, "Night", "https://tiles.taxi.example/2/${z}/${x}/${y}.png"));
        assertEquals(1, mapView.map.tileOverlays.size());
        assertTrue(first != mapView.map.tileOverlays.get(0));
        overlays.clear();
        assertTrue(mapView.map.tileOverlays.isEmpty());
    }
}
