/*
 * Shows the font-scale settings screen, with the current scale ticked. The presenter lazily builds
 * a FontSizeStore from the event queue and the settings, and onCreate binds that store to the
 * START_STOP part of the lifecycle with this fragment as its view. render wraps each scale in a
 * Checked flag and submits the list to a DelegatingAdapter. Clicking a row emits its FontScale on
 * backEvents, which getStatus exposes. Toolbar navigation is exposed through getAllEvents.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vtaxi.app.R
import ru.syrelio.ui.kit.RowView
import ru.syrelio.view.insets.WindowInsets

internal class FontSizeFragment :
    BaseFragment(R.layout.screen_font_size),
    OrderActions,
    StreamSource {

    private val presenterProvider: PresenterHolder<FontSizePresenter> =
        createLazyProvider(this) {
            val gk = findDependency<AppComponent>()
            val pk = findDependency<Stateful>()
            val store = FontSizeStore(
                pk.eventQueue,
                gk.settings()
            )
            FontSizePresenterImpl(
                fontSizeStore = store
            )
        }

    private val backEvents: EventSubject<FontScale> = EventSubjectImpl()

    /**
     * Each row is a Checked<FontScale>. A click emits the row's value on backEvents, which
     * getStatus exposes.
     */
    private val itemState = viewHolderFactory<Checked<FontScale>>(
        SettingItemFilter,
        SettingViewFactory(R.layout.view_setting)
    ) {
        itemView.setOnClickListener {
            // The item is copied into a local so the null check and the emit read the same value.
            val item = item
            if (item != null) {
                backEvents.emit(item.element)
            }
        }
        setBindCallback {
            // The row shows the size's name, with a tick when it is the chosen one.
            (itemView as RowView).title = getString(FONT_SIZE_NAMES.getValue(item.element))
            (itemView as RowView).rightIcon = if (item.checked) requireDrawable(context, R.drawable.ic_done_24) else null
            (itemView as RowView).rightIconVisible = item.checked
            val margins = resources.getDimensionPixelSize(R.dimen.dp_12)
            itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Only the last row gets a bottom margin: with three rows, position 2 equals 3 -
                // 1. With no adapter, itemCount is taken as 0, so the comparison is against -1 and
                // is false for any bound position.
                val last = bindingAdapterPosition == (bindingAdapter?.itemCount ?: 0) - 1
                updateMarginsRelative(
                    start = margins,
                    end = margins,
                    top = 0,
                    bottom = if (last) margins else 0
                )
            }
        }
    }

    private val adapter = DelegatingAdapter(DiffItemCallback(), itemState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WindowInsets.instance.subscribe(viewLifecycleOwner, InsetsPaddingListener(view))
        requireView().findViewById<RecyclerView>(R.id.fontSizeList).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.fontSizeList).adapter = adapter
        // With no item animator, a resubmitted list moves the tick without a change animation.
        requireView().findViewById<RecyclerView>(R.id.fontSizeList).itemAnimator = null
        val verticalPadding = view.context.dimenToPx(16)
        requireView().findViewById<RecyclerView>(R.id.fontSizeList).addItemDecoration(
            InsetDividerDecoration(
                view.context, 1, 0, 0, verticalPadding, 0, null, 2 or 4 or 8 or 32 or 64
            )
        )
    }

    override fun getPresenterProvider() = presenterProvider

    override fun getAllEvents(): SubscribableSource<UnitValue> {
        return ToolbarNavigationSource(requireView().findViewById<Toolbar>(R.id.toolbar))
    }

    override fun getStatus(): SubscribableSource<FontScale> {
        return backEvents
    }

    override fun render(state: FontSizeStore.State) {
        // For example, scales [STANDARD, LARGE, HUGE] with LARGE selected give only the second row
        // checked; if selected matches none of them, no row is ticked.
        val wrapped = state.fontSizes.map { fontSize ->
            Checked(fontSize, state.selected == fontSize)
        }
        adapter.submitList(wrapped)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Here the presenter is built on first use, and the store is bound to this fragment.
        presenterProvider.get().store.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    private companion object {
        /**
         * The keys must cover every scale the store can list, because the bind callback looks
         * names up with getValue.
         */
        val FONT_SIZE_NAMES = mapOf(
            FontScale.STANDARD to R.string.font_size_standard,
            FontScale.LARGE to R.string.font_size_medium,
            FontScale.HUGE to R.string.font_size_large
        )
    }

    private class SettingViewFactory(private val layoutId: Int) : Function1<ViewGroup, View> {
        override fun invoke(parent: Any): View {
            // The parameter is typed Any, so a value that is not a ViewGroup throws
            // ClassCastException here.
            parent as ViewGroup
            return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        }
    }

    private object SettingItemFilter : Function1<Any, Boolean> {
        override fun invoke(item: Any): Boolean {
            // Matches any Checked, whatever its element type, so this delegate handles every
            // wrapped row.
            return item is Checked<*>
        }
    }

    class InsetsPaddingListener(private val view: View) : InsetsListener2 {
        override fun applyTopInset(insets: Rect) {
            // Both the top and the bottom padding are set from the same insets passed to this
            // callback.
            view.updatePadding(top = insets.top, bottom = insets.bottom)
        }
    }
}
