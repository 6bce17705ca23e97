package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The launch screen lays out under the system bars; each screen's new view asks for the window
 * insets again, so a screen shown by a transition gets them as the first one did.
 */
class TransitionFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        ViewCompat.requestApplyInsets(v)
    }
}
