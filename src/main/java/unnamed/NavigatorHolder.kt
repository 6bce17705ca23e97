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

    /** Back as the activity's back button goes (LaunchActivity.onBackPressed). */
    fun back() = execute { activity -> activity.onBackPressed() }

    private fun execute(command: (BaseActivity) -> Unit) {
        val activity = navigator
        if (activity != null) command(activity) else pending.addLast(command)
    }
}

/**
 * The launch screen's router as a TaskQueue2 (SettingsStore's navigator): a screen goes on top,
 * retry makes it the only one, back pops one screen (a dialog on top is dismissed first).
 */
class LaunchRouter(private val holder: NavigatorHolder) : TaskQueue2 {
    override fun cancelTask(request: BaseDialogFragment) = request.dismiss()
    override fun clear() = holder.back()
    override fun enqueue(request: BaseFragment) = holder.open(request)
    override fun pause() = holder.back()
    override fun prioritize(request: BaseFragment) = holder.open(request)
    override fun retry(request: BaseFragment) = holder.newRoot(request)
    override fun size(): Int = holder.activity?.fragmentHost?.backStackEntryCount ?: 0
}
