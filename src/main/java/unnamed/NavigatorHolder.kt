package unnamed

import androidx.fragment.app.Fragment
import com.vtaxi.app.R

/**
 * The app-scope router of the launch screen: [open] puts a screen into the activity's
 * navigation container (on the back stack). The activity holds the navigator between resume and
 * pause ([setNavigator]); commands given while none is held wait and run, in order, once one is set.
 */
class NavigatorHolder {
    private var navigator: BaseActivity? = null
    private val pending = ArrayDeque<(BaseActivity) -> Unit>()

    /** The activity held now (between its resume and pause), else null. */
    val activity: BaseActivity?
        get() = navigator

    fun setNavigator(activity: BaseActivity?) {
        navigator = activity
        while (activity != null && navigator === activity && pending.isNotEmpty()) {
            pending.removeFirst().invoke(activity)
        }
    }

    /** Shows the screen in the navigation container; back returns to the one before. */
    fun open(fragment: Fragment) = execute { activity ->
        activity.fragmentHost.beginTransaction()
            .replace(R.id.navigationContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** Other name of open. */
    fun navigateTo(fragment: Fragment) = open(fragment)

    /** Shows the screen as the only one: the screens before it are dropped from the back stack. */
    fun newRoot(fragment: Fragment) = execute { activity ->
        val host = activity.fragmentHost
        host.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        host.beginTransaction()
            .replace(R.id.navigationContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun execute(command: (BaseActivity) -> Unit) {
        val activity = navigator
        if (activity != null) command(activity) else pending.addLast(command)
    }
}
