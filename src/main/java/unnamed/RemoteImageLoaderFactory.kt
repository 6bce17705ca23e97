package unnamed

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * Loads a RemoteImage through the url loader registered for GlideUrl (the app's HTTP client).
 */
object RemoteImageLoaderFactory : ModelLoaderFactory<RemoteImage, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<RemoteImage, InputStream> =
        Loader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))

    override fun teardown() {}

    class Loader(private val urlLoader: ModelLoader<GlideUrl, InputStream>) : ModelLoader<RemoteImage, InputStream> {
        override fun buildLoadData(model: RemoteImage, width: Int, height: Int, options: Options) =
            urlLoader.buildLoadData(GlideUrl(model.url), width, height, options)

        override fun handles(model: RemoteImage): Boolean = !model.url.isNullOrEmpty()
    }
}
