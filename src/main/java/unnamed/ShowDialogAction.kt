package unnamed

import androidx.fragment.app.Fragment

/**
 * The favourite-address buttons' parent binder: the screen (fragment) whose context formats the
 * addresses that PaymentButtonBinder binds.
 */
class ShowDialogAction(val fragment: Fragment)
