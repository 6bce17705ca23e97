/*
 * Receives activity lifecycle callbacks and passes most of them to a do-nothing proxy delegate,
 * while activity creation and destruction exercise a shared accessibility-children pool. On
 * creation, if AccessibilityPoolConfig.enabled is set and the activity is a FragmentActivity, a
 * FragmentLifecycleListener wrapping the pool step is registered on that activity's fragment
 * manager. On destruction the pool step runs directly. The pool state lives in
 * AccessibilityChildrenPool and is shared by every activity. Its view group is built lazily the
 * first time it is needed, and one caught Throwable sets failedClearing, which makes both paths
 * skip the step while the flag stays set.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import java.lang.reflect.Proxy

internal class ActivityLifecycleForwarder(private val application: Application) :
    Application.ActivityLifecycleCallbacks {

    // Callbacks that are not handled here go to a proxy that does nothing
    private val delegate: Application.ActivityLifecycleCallbacks =
            Proxy.newProxyInstance(
                Application.ActivityLifecycleCallbacks::class.java.classLoader,
                arrayOf(Application.ActivityLifecycleCallbacks::class.java),
                NoOpInvocationHandler
            ) as Application.ActivityLifecycleCallbacks

    /**
     * Resume, pause, start, stop and save-state are passed through unchanged to the proxy
     * delegate.
     */
    override fun onActivityResumed(activity: Activity) = delegate.onActivityResumed(activity)

    override fun onActivityPaused(activity: Activity) = delegate.onActivityPaused(activity)

    override fun onActivityStarted(activity: Activity) = delegate.onActivityStarted(activity)

    override fun onActivityStopped(activity: Activity) = delegate.onActivityStopped(activity)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
            delegate.onActivitySaveInstanceState(activity, outState)

    /**
     * The lambda body is the same as onActivityDestroyed's. It runs only when the registered
     * fragment listener calls it.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Calls addChildrenForAccessibility on a cached view group; gives up after the first failure
        val clearPool: () -> Unit = {
            if (!AccessibilityChildrenPool.failedClearing) {
                try {
                    // The group is built once and then reused. It is a FrameLayout holding 32 bare
                    // Views, created with the application context, so it is not tied to any
                    // activity.
                    if (AccessibilityChildrenPool.viewGroupAndChildren == null) {
                        val group = FrameLayout(application)
                        repeat(32) {
                            group.addView(View(application))
                        }
                        AccessibilityChildrenPool.viewGroupAndChildren = Pair(group, ArrayList())
                    }
                    // This cannot be null here, because the branch above fills it whenever it is
                    // empty.
                    val pair = AccessibilityChildrenPool.viewGroupAndChildren!!
                    pair.first.addChildrenForAccessibility(pair.second)
                } catch (ignored: Throwable) {
                    AccessibilityChildrenPool.failedClearing = true
                }
            }
        }

        // Passing true registers recursively, so nested child fragments report to the listener
        // too. Each created activity gets its own listener instance.
        if (AccessibilityPoolConfig.enabled.value && activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                FragmentLifecycleListener(clearPool),
                true
            )
        }
    }

    /**
     * Unlike creation, this path does not check AccessibilityPoolConfig.enabled or the activity
     * type. It runs for every destroyed activity until failedClearing is set.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (!AccessibilityChildrenPool.failedClearing) {
            try {
                if (AccessibilityChildrenPool.viewGroupAndChildren == null) {
                    val group = FrameLayout(application)
                    repeat(32) {
                        group.addView(View(application))
                    }
                    AccessibilityChildrenPool.viewGroupAndChildren = Pair(group, ArrayList())
                }
                val pair = AccessibilityChildrenPool.viewGroupAndChildren!!
                pair.first.addChildrenForAccessibility(pair.second)
            } catch (ignored: Throwable) {
                AccessibilityChildrenPool.failedClearing = true
            }
        }
    }
}
