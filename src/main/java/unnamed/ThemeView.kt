package unnamed

/**
 * The theme screen (ThemeFragment) as ThemeViewModel binds it: the picked themes, the toolbar's
 * back clicks and the drawn list.
 */
interface ThemeView : StateView<ThemeViewModel.State> {
    fun themeClicks(): SubscribableSource<Theme>

    fun toolbarEvents(): SubscribableSource<UnitValue>

    fun showThemes(state: ThemeViewModel.State)

    override fun render(state: ThemeViewModel.State) = showThemes(state)
}

/** The theme screen's component: its view model, disposed with it. */
interface ThemeComponent {
    fun viewModel(): ThemeViewModel
}

class DefaultThemeComponent(private val viewModel: ThemeViewModel) : ThemeComponent, Disposable {
    override fun viewModel(): ThemeViewModel = viewModel

    override fun dispose() = viewModel.start()

    override fun isDisposed(): Boolean = viewModel.isCancelled
}

/** A tap on a theme row hands its theme to the screen's picks. */
class ThemeClickListener(
    private val fragment: ThemeFragment,
    private val holder: ItemViewHolder<Checked<Theme>>
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        fragment.themeClicksRelay.accept(holder.item.element)
    }
}

/** Binds a theme row (view_setting, a RowView): the theme's name, ticked when it is the current one. */
class ThemeItemBinder(
    private val fragment: ThemeFragment,
    private val holder: ItemViewHolder<Checked<Theme>>
) : OneArgFunction<List<Any?>, UnitValue> {
    override fun invoke(payloads: Any?): Any {
        val row = holder.itemView as ru.syrelio.ui.kit.RowView
        val checked = holder.item
        row.title = fragment.getString(
            when (checked.element) {
                Theme.LIGHT -> com.vtaxi.app.R.string.light_theme
                Theme.DARK -> com.vtaxi.app.R.string.dark_theme
                Theme.SYSTEM -> com.vtaxi.app.R.string.system_theme
                Theme.AUTO -> com.vtaxi.app.R.string.auto_theme
            }
        )
        row.rightIcon = if (checked.checked) SpannableUtilsKt.requireDrawable(row.context, com.vtaxi.app.R.drawable.ic_done_24) else null
        row.rightIconVisible = checked.checked
        return UnitValue.INSTANCE
    }
}
