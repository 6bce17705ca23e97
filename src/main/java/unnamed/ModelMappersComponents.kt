@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

import android.app.Application

// Moved here from ModelMappers.kt (same JVM class ModelMappersKt): the application's component
// of a type. Client2 is OrderActions (the application, activity or screen that owns a component),
// its component provider the PresenterHolder.

/**
 * A null application, one that is not an OrderActions (Client2), or a component of another type
 * all give null.
 */
fun <T> Application?.findFromApplication(type: Class<T>): T? {
    val value = (this as? OrderActions)?.let { it.presenterProvider.get() }
    return if (type.isInstance(value)) type.cast(value) else null
}
