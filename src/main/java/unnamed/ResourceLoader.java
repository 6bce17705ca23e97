/*
 * Glide model loader for ImageRequest models that accepts every model. Its remaining behaviour
 * comes from ImageRequestUrlLoader, which receives Glide's GlideUrl-to-InputStream loader and a
 * new ModelCache(500L). FACTORY builds one loader per build call and has nothing to release on
 * teardown.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public final class ResourceLoader extends ImageRequestUrlLoader {
    public static final ResourceLoader.Factory FACTORY = new ResourceLoader.Factory(null);

    public ResourceLoader(final ModelLoader modelLoader, final ModelCache modelCache) {
        super(modelLoader, modelCache);
    }

    @Override
    public boolean accepts(final Object model) {
        // Returning true means Glide offers every model to this loader.
        return true;
    }

    public static final class Factory implements ModelLoaderFactory<ImageRequest, InputStream> {
        public Factory(final DefaultConstructorMarker marker) {
        }

        @Override
        public ModelLoader<ImageRequest, InputStream> build(final MultiModelLoaderFactory factory) {
            return new ResourceLoader(factory.build(GlideUrl.class, InputStream.class), new ModelCache<>(500L));
        }

        @Override
        public void teardown() {
        }
    }
}
