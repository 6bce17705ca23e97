package ru.syrelio.glide

import android.app.Application
import android.content.Context
import java.io.InputStream
import unnamed.DependencyProviders
import unnamed.HttpUrlLoader
import unnamed.ImageLoader
import unnamed.ImageLoaderBuilder
import unnamed.ImageLoaderDependencies
import unnamed.ImageLoaderModule
import unnamed.ImageUrl
import unnamed.LoaderRegistry
import unnamed.RemoteImage
import unnamed.RemoteImageLoaderFactory

class TaxiGlideModule : ImageLoaderModule() {
    override fun registerComponents(context: Context, glide: ImageLoader, registry: LoaderRegistry) {
        // Fail fast during registration if the dependency is missing, rather than letting image
        // loads fail later.
        val appComponent = DependencyProviders.find(
            context.applicationContext as Application,
            ImageLoaderDependencies::class.java
        ) as ImageLoaderDependencies?
            ?: throw IllegalStateException("Dependency for class: ${ImageLoaderDependencies::class.java} not found")
        // replace, not append: every ImageUrl-to-InputStream load goes through the app's HTTP
        // client instead of any loader registered earlier.
        registry.replace(
            ImageUrl::class.java, InputStream::class.java,
            HttpUrlLoader.Factory(appComponent.httpClient())
        )
        // Appended, so RemoteImage is added without displacing loaders already registered.
        registry.append(RemoteImage::class.java, InputStream::class.java, RemoteImageLoaderFactory)
    }

    override fun applyOptions(context: Context, builder: ImageLoaderBuilder) {}
}
