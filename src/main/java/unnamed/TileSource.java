package unnamed;

/**
 * A map overlay that the settings offer in place of the plain map: its title (shown in the settings
 * list) and the tile address template, with ${x}, ${y} and ${z} standing for the tile's column, row
 * and zoom. Two overlays are equal when both match.
 */
public final class TileSource {
    public final String title;
    public final String urlTemplate;

    public TileSource(String title, String urlTemplate) {
        this.title = title;
        this.urlTemplate = urlTemplate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileSource)) {
            return false;
        }
        TileSource source = (TileSource) other;
        return Equality.same(title, source.title) && Equality.same(urlTemplate, source.urlTemplate);
    }

    @Override
    public int hashCode() {
        return (title != null ? title.hashCode() : 0) * 31 + (urlTemplate != null ? urlTemplate.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TileSource(title=" + title + ", urlTemplate=" + urlTemplate + ")";
    }
}
