package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

/**
 * Loads an ImageRequest's picture through the url loader (the app's HTTP client): the request's
 * url becomes a GlideUrl, kept in the model cache so that equal requests share one. A request
 * with no url is declined (no load data), as the url loaders of Glide do. Subclasses say which
 * requests they take (accepts).
 */
public abstract class ImageRequestUrlLoader implements ModelLoader<ImageRequest, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> urlLoader;
    public final ModelCache<ImageRequest, GlideUrl> modelCache;

    public ImageRequestUrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader, ModelCache<ImageRequest, GlideUrl> modelCache) {
        this.urlLoader = urlLoader;
        this.modelCache = modelCache;
    }

    public abstract boolean accepts(Object model);

    @Override
    public boolean handles(ImageRequest model) {
        return accepts(model);
    }

    @Override
    public LoadData<InputStream> buildLoadData(ImageRequest model, int width, int height, Options options) {
        GlideUrl url = modelCache == null ? null : modelCache.get(model, width, height);
        if (url == null) {
            String text = model.getUrl();
            if (text == null || text.isEmpty()) {
                return null;
            }
            url = new GlideUrl(text);
            if (modelCache != null) {
                modelCache.put(model, width, height, url);
            }
        }
        return urlLoader.buildLoadData(url, width, height, options);
    }
}
