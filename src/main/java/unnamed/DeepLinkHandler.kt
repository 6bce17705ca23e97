package unnamed

import androidx.fragment.app.FragmentManager
import ru.syrelio.deeplink.`DeeplinkHandler$doOnResume$1`

/**
 * Carries out a deep link that reached the launch screen (ACTION_DEEPLINK with EXTRA_DEEPLINK).
 * It acts on the main screen once that screen resumes; before sign-in there is no main screen and
 * the link is dropped.
 */
object DeepLinkHandler {
    @JvmStatic
    fun handle(deepLink: DeepLink, activity: BaseActivity) {
        val main = activity.fragmentHost.fragments.firstOrNull { it is MainFragment } as MainFragment? ?: return
        main.lifecycle.addObserver(`DeeplinkHandler$doOnResume$1`(main, MainAction(deepLink)))
    }

    /** The main screen's answer to a link: it closes the drawer and goes back to its root screen. */
    private class MainAction(private val deepLink: DeepLink) : Function1<MainFragment, Unit> {
        override fun invoke(p1: Any?): Any {
            val main = p1 as MainFragment
            main.closeDrawer()
            val children = main.childFragmentManager
            if (!children.isStateSaved && children.backStackEntryCount > 1) {
                // The root screen is the first entry: everything above it goes.
                children.popBackStack(children.getBackStackEntryAt(1).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            return Unit
        }

        override fun toString(): String = "MainAction($deepLink)"
    }
}
