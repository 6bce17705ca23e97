/*
 * Shows the selectable themes in a RecyclerView. Each theme is wrapped in Checked, flagged when it
 * equals the selected theme. The presenter component is built lazily from CoreDependencies and
 * Stateful dependencies, and onCreate binds its view model to the fragment lifecycle. Item views
 * get click listeners and bind callbacks from ThemeClickListener and ThemeItemBinder, and
 * themeClicks exposes themeClicksRelay. Views are looked up through a cache that onDestroyView
 * clears.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vtaxi.app.R
import ru.syrelio.view.insets.WindowInsets

class ThemeFragment : BaseFragment(R.layout.screen_theme), NavigationHost,
  ThemeView {
  /**
   * This cache is created on first lookup and emptied whenever the view hierarchy is destroyed.
   */
  private var findViewCache: HashMap<Int, View?>? = null
  internal val themeClicksRelay: EventRelay<Theme> = PublishEventRelay()
  /**
   * A missing dependency throws IllegalStateException when the component is first built.
   */
  private val presenterProvider: PresenterHolder<ThemeComponent> = providePresenter(this) {
    val core = findDependency(this, CoreDependencies::class.java, false)
      ?: throw IllegalStateException("Dependency for class: ${CoreDependencies::class.java} not found")
    val settings = findDependency(this, Stateful::class.java, false)
      ?: throw IllegalStateException("Dependency for class: ${Stateful::class.java} not found")
    val viewModel = ThemeViewModel(core.settingsRepository(), settings.getState())
    DefaultThemeComponent(viewModel)
  }
  private val themeDelegate: AdapterDelegate<Checked<Theme>>
  private val themeAdapter: DelegatingAdapter<Checked<Theme>>

  init {
    val binder: (ItemViewHolder<Checked<Theme>>) -> Unit = { holder ->
      holder.view.setOnClickListener(ThemeClickListener(this, holder))
      holder.setBindCallback(ThemeItemBinder(this, holder))
    }
    // Any Checked item is accepted, and each item is inflated from view_setting into its
    // RecyclerView parent without being attached.
    themeDelegate = viewHolderFactory<Checked<Theme>>(
      { item: Any? -> item is Checked<*> },
      { parent: Any? -> LayoutInflater.from((parent as ViewGroup).context).inflate(R.layout.view_setting, parent, false) },
      binder
    )
    @Suppress("UNCHECKED_CAST")
    themeAdapter = DelegatingAdapter(ItemDiffCallback() as DiffUtil.ItemCallback<Checked<Theme>>, themeDelegate)
  }

  public override fun themeClicks(): SubscribableSource<Theme> = themeClicksRelay

  public override fun toolbarEvents(): SubscribableSource<UnitValue> {
    // This throws if the view or its toolbar is absent. Each call creates a new source.
    val toolbar = findCachedViewById(R.id.toolbar) as Toolbar
    return ToolbarNavigationSource(toolbar)
  }

  override fun getPresenterProvider(): PresenterHolder<ThemeComponent> {
    return presenterProvider
  }

  public override fun onViewCreated(view: View, bundle: Bundle?) {
    WindowInsets.instance.subscribe(viewLifecycleOwner, InsetsListener(view))
    val themeList = findCachedViewById(R.id.themeList) as RecyclerView
    themeList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    (findCachedViewById(R.id.themeList) as RecyclerView).adapter = this.themeAdapter
    (findCachedViewById(R.id.themeList) as RecyclerView).itemAnimator = null
    val inset = dimenToPx(view.context, 16)
    val decoratedList = findCachedViewById(R.id.themeList) as RecyclerView
    decoratedList.addItemDecoration(
      InsetDividerDecoration(
        view.context, 0, 0, inset, 0, 0, null, 118
      )
    )
  }

  /**
   * For themes [A, B] with B selected, the list [Checked(A, false), Checked(B, true)] is
   * submitted, and the adapter diffs it with ItemDiffCallback.
   */
  override fun showThemes(state: ThemeViewModel.State) {
    val adapter = this.themeAdapter
    val items = state.themes.map {
      Checked(it, it == state.selected)
    }
    adapter.submitList(items)
  }

  fun findCachedViewById(id: Int): View? {
    if (findViewCache == null) {
      findViewCache = HashMap()
    }
    var view = findViewCache!![id]
    // A null result is stored too, but it fails this check, so ids that are not found are looked
    // up again on every call.
    if (view == null) {
      // Before a view exists, or after it is gone, the lookup returns null without caching
      // anything.
      val root = this.view ?: return null
      view = root.findViewById(id)
      findViewCache!![id] = view
    }
    return view
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // Calling get here ensures the component and its view model exist before any view is created.
    val viewModel = presenterProvider.get().viewModel()
    viewModel.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The cached views belong to the destroyed hierarchy, so they are dropped to make a recreated
    // view look them up afresh.
    findViewCache?.clear()
  }

  /**
   * Keeps the view's horizontal padding and replaces its top and bottom padding with the inset
   * rect's values.
   */
  class InsetsListener(private val view: View) : InsetsListener2 {
    override fun applyInsets(rect: Rect) {
      view.setPadding(
        view.paddingLeft,
        rect.top,
        view.paddingRight,
        rect.bottom
      )
    }
  }
}
