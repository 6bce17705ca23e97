package unnamed

import android.app.Application

/** Looks up the application's component by the dependency interface a service or module needs. */
object DependencyProviders {
    /** The application's component if it implements the type, else null. */
    @JvmStatic
    fun <T> find(application: Application, type: Class<T>): T? =
        DependencyLocator.findFromApplication(application, type)
}

/** The application's component if it implements the type, else null (NotificationService's form). */
fun <T> findFromApplication(application: Application?, type: Class<T>): T? =
    DependencyLocator.findFromApplication(application, type)
