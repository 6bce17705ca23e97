/*
 * Casts its argument to DisableBiddingChangeError; any other value, null included, throws.
 */
package unnamed

object DisableBiddingCast : Function1<Any?, SettingsViewModel.Action.DisableBiddingChangeError> {
    override fun invoke(it: Any?): SettingsViewModel.Action.DisableBiddingChangeError {
        return it as SettingsViewModel.Action.DisableBiddingChangeError
    }
}
