package ru.syrelio.glide

import android.app.Application
import android.content.Context
import java.io.InputStream
import unnamed.DependencyProviders
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader as HttpUrlLoader
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.GlideBuilder as ImageLoaderBuilder
import unnamed.ImageLoaderDependencies
import unnamed.OkHttpCallFactory
import com.bumptech.glide.module.AppGlideModule as ImageLoaderModule
import com.bumptech.glide.load.model.GlideUrl as ImageUrl
import com.bumptech.glide.Registry as LoaderRegistry
import unnamed.ImageRequest
import unnamed.ResourceLoader

class TaxiGlideModule : ImageLoaderModule() {
    override fun registerComponents(context: Context, glide: ImageLoader, registry: LoaderRegistry) {
        // Fail fast during registration if the dependency is missing, rather than letting image
        // loads fail later.
        val appComponent = DependencyProviders.find(
            context.applicationContext as Application,
            ImageLoaderDependencies::class.java
        )
            ?: throw IllegalStateException("Dependency for class: ${ImageLoaderDependencies::class.java} not found")
        // replace, not append: every ImageUrl-to-InputStream load goes through the app's HTTP
        // client (the OkHttp client behind its call factory) instead of any loader registered
        // earlier.
        registry.replace(
            ImageUrl::class.java, InputStream::class.java,
            HttpUrlLoader.Factory((appComponent.httpClient() as OkHttpCallFactory).client)
        )
        // Appended, so ImageRequest is added without displacing loaders already registered.
        registry.append(ImageRequest::class.java, InputStream::class.java, ResourceLoader.FACTORY)
    }

    override fun applyOptions(context: Context, builder: ImageLoaderBuilder) {}
}
