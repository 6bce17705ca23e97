package unnamed;

import java.util.Objects;

/** A map overlay the server offers: its id, its name and the tile URL with ${x}, ${y}, ${z}. */
public final class TileSource {
    public final int id;
    public final String title;
    public final String urlTemplate;

    public TileSource(int id, String title, String urlTemplate) {
        this.id = id;
        this.title = title;
        this.urlTemplate = urlTemplate;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TileSource)) {
            return false;
        }
        TileSource that = (TileSource) other;
        return id == that.id && Objects.equals(title, that.title) && Objects.equals(urlTemplate, that.urlTemplate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, urlTemplate);
    }

    @Override
    public String toString() {
        return "TileSource(id=" + id + ", title=" + title + ", urlTemplate=" + urlTemplate + ")";
    }
}
