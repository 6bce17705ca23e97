/*
 * Casts an effect to DoNotCallChangeError and throws on any other value, null included.
 */
package unnamed

object ProfileEffectCast : Function1<Any?, SettingsViewModel.Action.DoNotCallChangeError> {
  override fun invoke(effect: Any?): SettingsViewModel.Action.DoNotCallChangeError {
    return effect as SettingsViewModel.Action.DoNotCallChangeError
  }
}
