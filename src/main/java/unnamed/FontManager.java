/*
 * Holds typeface caches, one keyed by a reusable string pair and one keyed by name, plus the asset
 * manager used to find font files. Fonts use the .ttf extension by default.
 */
package unnamed;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontManager {
    public final MutablePair<String> keyCache = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> typefaceCache = new HashMap<>();
    public final Map<String, Typeface> typefaceByName = new HashMap<>();
    public final AssetManager assets;
    public String fontExtension = ".ttf";

    public FontManager(Drawable.Callback callback) {
        // Assets are reachable only through a View's context; any other callback leaves assets
        // null after a logged warning.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }
}
