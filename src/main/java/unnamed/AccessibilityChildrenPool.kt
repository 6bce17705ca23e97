package unnamed

import android.view.View
import android.widget.FrameLayout

/**
 * The view group of 32 children that ActivityLifecycleForwarder builds once and calls
 * addChildrenForAccessibility on; failedClearing is set after the first failure and stops the calls.
 */
internal object AccessibilityChildrenPool {
    @JvmField
    var viewGroupAndChildren: Pair<FrameLayout, ArrayList<View>>? = null

    @JvmField
    var failedClearing = false
}
