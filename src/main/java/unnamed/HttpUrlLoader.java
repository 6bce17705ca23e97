/*
 * Glide model loader that turns a GlideUrl into load data whose stream is fetched by
 * HttpUrlFetcher. The Factory owns one ModelCache and shares it with every loader it builds, so an
 * equal URL resolves to the first instance seen. The request timeout comes from the TIMEOUT
 * option.
 */
package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class HttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

  public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

    public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

    @Override
    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new HttpUrlLoader(cache);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * The request timeout option, 2500 by default.
   */
  public static final Option<Integer> TIMEOUT =
      Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

  public final ModelCache<GlideUrl, GlideUrl> cache;

  public HttpUrlLoader(ModelCache<GlideUrl, GlideUrl> cache) {
    this.cache = cache;
  }

  @Override
  public LoadData<InputStream> buildLoadData(GlideUrl model,
      int width, int height, Options options) {
    GlideUrl url = model;
    if (cache != null) {
      // Lookups always use width and height 0, so the cache is keyed on the URL alone. On a miss
      // the model itself is stored, and later equal URLs reuse this instance.
      GlideUrl cached = cache.get(url, 0, 0);
      if (cached == null) {
        ModelCache.ModelKey<GlideUrl> key = ModelCache.ModelKey.get(url, 0, 0);
        cache.cache.put(key, url);
      } else {
        url = cached;
      }
    }

    // Options.get returns the option's default of 2500 when the request does not set TIMEOUT.
    int timeout = options.get(TIMEOUT);
    return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
  }

  @Override
  public boolean handles(GlideUrl model) {
    // Accepts every GlideUrl, so this loader is never skipped for a GlideUrl model.
    return true;
  }
}
