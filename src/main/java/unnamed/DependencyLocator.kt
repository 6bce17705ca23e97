package unnamed

import android.app.Application
import androidx.fragment.app.Fragment

/**
 * Finds the component that gives a screen its dependencies: each OrderActions (application,
 * activity, fragment) owns a component, and a lookup takes the nearest one of the wanted type.
 */
object DependencyLocator {

    /** The application's component if it is of the given type, else null. */
    @JvmStatic
    fun <T> findFromApplication(application: Application?, type: Class<T>): T? =
        componentOf(application, type)

    /**
     * Looks in the fragment's own scope chain: when checkRemoved is set first the screens added
     * before it to the same manager (the latest first), then its parent fragments, its activity
     * and the application. Returns null if none has a component of the type.
     */
    @JvmStatic
    fun <T> findDependency(fragment: Fragment, type: Class<T>, checkRemoved: Boolean): T? {
        if (checkRemoved) {
            val siblings = fragment.parentFragmentManager.fragments
            val index = siblings.indexOf(fragment)
            val earlier = if (index < 0) siblings else siblings.subList(0, index)
            for (sibling in earlier.asReversed()) {
                componentOf(sibling, type)?.let { return it }
            }
        }
        var parent = fragment.parentFragment
        while (parent != null) {
            componentOf(parent, type)?.let { return it }
            parent = parent.parentFragment
        }
        val activity = fragment.requireActivity()
        componentOf(activity, type)?.let { return it }
        return findFromApplication(activity.application, type)
    }

    private fun <T> componentOf(owner: Any?, type: Class<T>): T? {
        val component = (owner as? OrderActions)?.presenterProvider?.get()
        return if (type.isInstance(component)) type.cast(component) else null
    }
}
