package unnamed

import android.os.Bundle
import com.vtaxi.app.R

/**
 * The launch screen's first screen once onboarding was seen: it starts the splash (settings,
 * version check, sign-in state), which goes on to sign-in or the main screen. Back from it leaves
 * the app.
 */
class HomeFragment : BaseFragment(R.layout.screen_home) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated screen finds its splash restored by the child manager.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.homeContainer, SplashFragment())
                .commit()
        }
    }
}
