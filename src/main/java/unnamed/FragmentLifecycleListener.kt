package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Runs the given action each time a fragment's view is destroyed (ActivityLifecycleForwarder's hook). */
internal class FragmentLifecycleListener(private val onViewDestroyed: () -> Unit) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        onViewDestroyed()
    }
}
