package unnamed;

import android.content.res.AssetManager;

/**
 * The source of a ResourceStorage: the app's assets, which its loader opens by file name.
 */
public final class ResourceSource {
    public final AssetManager loader;

    public ResourceSource(AssetManager loader) {
        this.loader = loader;
    }
}
