package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The map overlays the init dictionary lists (the settings' overlay choice is kept as its id):
 * toOverlay finds the overlay of an id, or null when there is none.
 */
public final class OverlayConverter {
    public volatile List<TileSource> overlays = new ArrayList<>();

    public final TileSource toOverlay(int id) {
        for (TileSource overlay : overlays) {
            if (overlay.id == id) {
                return overlay;
            }
        }
        return null;
    }
}
