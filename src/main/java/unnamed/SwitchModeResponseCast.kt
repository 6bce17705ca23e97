package unnamed

/**
 * Throws if the value is not the mode switch's response (ProfilePresenter.Action.Failed), and null
 * also throws.
 */
object SwitchModeResponseCast : Function1<Any?, ProfilePresenter.Action.Failed> {
    override fun invoke(p1: Any?): ProfilePresenter.Action.Failed = p1 as ProfilePresenter.Action.Failed
}
