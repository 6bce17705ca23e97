package unnamed

import android.os.Bundle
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
        // An order's link is DriverRouteHandler; the others are MainAction.
        val action = if (deepLink is DeepLink.OpenOrder) DriverRouteHandler(deepLink.order, deepLink.distance) else MainAction(deepLink)
        main.lifecycle.addObserver(`DeeplinkHandler$doOnResume$1`(main, action))
    }

    /**
     * The main screen's answer to a link: it closes the drawer and goes back to its root screen
     * (all that Main asks); over the root it then opens what the link's sender means: Chat the
     * active order's chat (as the order's chat button opens it), Booking (sent for the support
     * chat's push) the user's support issues, DriverRegistration the registration for the user's
     * project (personal data once a driver) as the settings hub opens it.
     */
    private class MainAction(private val deepLink: DeepLink) : Function1<MainFragment, Unit> {
        override fun invoke(p1: Any?): Any {
            val main = p1 as MainFragment
            main.closeDrawer()
            val children = main.childFragmentManager
            if (!children.isStateSaved && children.backStackEntryCount > 1) {
                // The root screen is the first entry: everything above it goes.
                children.popBackStack(children.getBackStackEntryAt(1).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            val component = main.findFromFragmentHierarchy(AppComponent::class.java)
            val screen: BaseFragment? = when (deepLink) {
                DeepLink.Main -> null
                DeepLink.Chat -> component.bookingRepository().currentBooking()?.let {
                    ChatFragment.newInstance(ChatArgs(it.projectId, it.orderId))
                }
                DeepLink.Booking -> IssuesFragment()
                DeepLink.DriverRegistration -> component.settings().project?.let { project ->
                    if (component.profileStore().currentProfile()?.driverProfile?.state == null) {
                        RegistrationFragment.newInstance(false, project)
                    } else {
                        PersonalDataFragment().apply { arguments = Bundle().apply { putParcelable("PROJECT", project) } }
                    }
                }
                is DeepLink.OpenOrder -> null
            }
            screen?.let { main.router.enqueue(it) }
            return Unit
        }

        override fun toString(): String = "MainAction($deepLink)"
    }
}
