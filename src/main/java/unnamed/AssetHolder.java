/*
 * Wraps an Android AssetManager in a final field for passing around.
 */
package unnamed;

import android.content.res.AssetManager;

public class AssetHolder {
    public final AssetManager assets;

    public AssetHolder(AssetManager assetManager) {
        this.assets = assetManager;
    }
}
