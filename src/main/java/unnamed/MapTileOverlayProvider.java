package unnamed;

/**
 * A map layer drawing the tiles of the chosen overlay (TileSource) over the map; the map screens
 * hold one between map ready and map destroy (DarkModeTileOverlay is the one they build).
 */
public interface MapTileOverlayProvider {
    /** Shows the overlay's tiles in place of the current ones; null shows none. */
    void setTileTemplate(TileSource template);

    /** Removes the overlay from the map. */
    void clear();
}
