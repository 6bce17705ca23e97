package unnamed

import android.os.Bundle
import com.vtaxi.app.R
import ru.syrelio.navigation.`FragmentNavigationContainerKt$attach$1` as NavigationAttach

/**
 * The launch screen's screen before the main one: it starts the splash (settings, version
 * check, dictionaries), which goes on to the main screen for a signed-in user; for a signed-out
 * one the splash opens it again as the sign-in host, starting with the phone screen. Its
 * component is its container's navigation queue (Stateful): the sign-in screens open the code
 * screen with it and, once signed in, the splash. Back closes the screen opened over the first
 * one (the country selector, the code screen); back from its first screen leaves the app.
 */
class HomeFragment : BaseFragment(R.layout.screen_home), OrderActions, BackPressHandler {
    private val navigation = providePresenter(this) { Navigation(PendingActionQueue(R.id.homeContainer)) }

    override fun getPresenterProvider(): PresenterHolder<*> = navigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The queue runs its screens in the container while this screen is resumed.
        lifecycleRegistry.addObserver(NavigationAttach(navigation.get().queue, this))
        // A recreated screen finds its first screen restored by the child manager.
        if (savedInstanceState == null) {
            val first = if (arguments?.getBoolean(SIGN_IN) == true) {
                PhoneInputFragment.newInstance(PhoneInputType.SIGN, null)
            } else {
                SplashFragment()
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, first)
                .commit()
        }
    }

    /** As MainFragment's back: the first screen is no back-stack entry, the ones over it are. */
    override fun onBackPressed(): Boolean {
        val manager = childFragmentManager
        manager.executePendingTransactions()
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
            return true
        }
        return false
    }

    /** The component the screens in the container find: the container's navigation queue. */
    class Navigation(val queue: PendingActionQueue) : Stateful {
        override fun getState(): EventChannel = queue
    }

    companion object {
        private const val SIGN_IN = "SIGN_IN"

        /** The signed-out root: the home screen hosting the sign-in screens. */
        @JvmStatic
        fun signIn(): HomeFragment = HomeFragment().apply {
            arguments = Bundle().apply { putBoolean(SIGN_IN, true) }
        }
    }
}
