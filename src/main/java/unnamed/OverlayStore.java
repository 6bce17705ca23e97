package unnamed;

import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map overlays of the last settings sync, kept in preferences ("OVERLAYS", as the server's
 * JSON) and read back at start; toOverlay finds one by id.
 */
public final class OverlayStore {
    public final SharedPreferences prefs;
    public final JsonConverter converter;
    public List<TileSource> overlays;

    public OverlayStore(SharedPreferences prefs, JsonConverter converter) {
        this.prefs = prefs;
        this.converter = converter;
        List<TileSource> stored = Collections.emptyList();
        String json = prefs.getString("OVERLAYS", null);
        if (json != null) {
            try {
                List<DriverSettingsResponse.Dictionary.Overlay> list = converter.fromJson(json, new OverlayListType().type);
                stored = buildOverlays(list);
            } catch (RuntimeException e) {
                Analytics.log(e);
            }
        }
        this.overlays = stored;
    }

    public final List<TileSource> buildOverlays(List<DriverSettingsResponse.Dictionary.Overlay> list) {
        List<TileSource> result = new ArrayList<>();
        if (list != null) {
            for (DriverSettingsResponse.Dictionary.Overlay overlay : list) {
                result.add(new TileSource(overlay.getId(), overlay.getName(), overlay.getLink()));
            }
        }
        return result;
    }

    /** The overlay with this id, or null for null or an id no overlay has. */
    public final TileSource toOverlay(Integer id) {
        if (id == null) {
            return null;
        }
        for (TileSource overlay : overlays) {
            if (overlay.id == id) {
                return overlay;
            }
        }
        return null;
    }

    public static final class OverlayListType extends ItemListBase<List<DriverSettingsResponse.Dictionary.Overlay>> {
    }
}
