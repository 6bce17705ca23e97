package unnamed

import androidx.fragment.app.Fragment

/*
 * The forms in which the screens look up a dependency; each one asks DependencyLocator, which
 * takes the nearest component of the wanted type in the fragment's scope chain.
 */

/** The nearest component of the type for the fragment, or null; see DependencyLocator. */
fun <T> findDependency(fragment: Fragment, type: Class<T>, checkRemoved: Boolean): T? =
    DependencyLocator.findDependency(fragment, type, checkRemoved)

/** The same lookup called on the fragment itself. */
@JvmName("findOwnDependency")
fun <T> Fragment.findDependency(type: Class<T>, checkRemoved: Boolean): T? =
    DependencyLocator.findDependency(this, type, checkRemoved)

/** The component of type T for the fragment; throws IllegalStateException naming T if none. */
inline fun <reified T> findDependency(fragment: Fragment): T =
    DependencyLocator.findDependency(fragment, T::class.java, false)
        ?: throw IllegalStateException("Dependency for class: ${T::class.java} not found")

/** The component of type T for this fragment; throws IllegalStateException naming T if none. */
@JvmName("requireOwnDependency")
inline fun <reified T> Fragment.findDependency(): T = findDependency<T>(this)
