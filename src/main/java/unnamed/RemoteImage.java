package unnamed;

import java.util.Objects;

/**
 * An image kept on the backend's storage: its id and the url it is loaded from.
 */
public final class RemoteImage {
    public final String id;
    public final String url;

    public RemoteImage(String id, String url) {
        this.id = id;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RemoteImage && Objects.equals(id, ((RemoteImage) other).id)
                && Objects.equals(url, ((RemoteImage) other).url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, url);
    }

    @Override
    public String toString() {
        return "RemoteImage(id=" + id + ", url=" + url + ")";
    }
}
