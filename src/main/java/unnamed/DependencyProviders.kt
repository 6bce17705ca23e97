package unnamed

import android.app.Application

/**
 * Other name of DependencyLocator.findFromApplication (the services and the Glide module look up
 * the application's component by type with find).
 */
object DependencyProviders {
    @JvmStatic
    fun <T> find(application: Application?, type: Class<T>): T? = DependencyLocator.findFromApplication(application, type)
}
