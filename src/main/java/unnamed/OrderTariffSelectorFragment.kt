/*
 * Shows a bottom sheet with one details page per tariff, opening on the tariff given as
 * ORDER_TARIFF among the ORDER_TARIFFS set. Pressing select publishes the tariff on the current
 * page to an UpdateSource dependency and then dismisses the sheet. Child views are found through a
 * per-view cache that is cleared when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R
import ru.syrelio.ui.kit.IndicatorView

class OrderTariffSelectorFragment : SheetDialogFragment() {

    companion object {
        const val defaultIndex: Int = 0
    }

    var viewsCache: HashMap<Int, View?>? = null
    val adapter: ItemAdapter<OrderType> = ItemAdapter(
        ItemDiffer<OrderType>(), ItemBinding(IsOrderTariffFilter,
            DetailsTariffViewFactory(R.layout.screen_details_tariff), setHolderBind@ { holder: ItemViewHolder<OrderType> ->
                holder.setBindCallback(BindCallback(this, holder))
            }))

    override fun onViewCreated(view: View, bundle: Bundle?) {
        (findChildView(R.id.viewPager) as ViewPager2).adapter = adapter
        // The adapter, the start index and the select handler each call getTariffs again. Their
        // positions line up only because every call converts the same argument set in its own
        // iteration order.
        adapter.setItems(getTariffs())

        (findChildView(R.id.viewPager) as ViewPager2).setCurrentItem(
            getTariffs().indexOf(requireArguments().getSerializable("ORDER_TARIFF") as OrderType), false)
        (findChildView(R.id.pageIndicatorsLayout) as IndicatorView).setupWithViewPager(findChildView(R.id.viewPager) as ViewPager2)
        (findChildView(R.id.selectButton) as MaterialButton).setOnClickListener {
            // The pager position is read at click time. The tariff is published before
            // onDialogDismissed runs, so it is sent before the sheet closes.
            findFilteredDependency<UpdateSource>().updates.onNext(getTariffs()[
                (findChildView(R.id.viewPager) as ViewPager2).currentItem])
            onDialogDismissed()
        }
    }

    /**
     * Caches each lookup, null results included. A cached null is looked up again, because only
     * non-null hits return early. Returns null while no view exists.
     */
    fun findChildView(id: Int): View? {
        val cache: HashMap<Int, View?>? =
                if (viewsCache != null) {
                    viewsCache
                } else {
                    HashMap<Int, View?>().also { viewsCache = it }
                }
        val cachedView = cache!![id]
        return if (cachedView != null) {
            cachedView
        } else {
            val fragmentView = view ?: return null
            val viewUntyped = fragmentView.findViewById<View>(id)
            cache[id] = viewUntyped
            return viewUntyped
        }
    }

    fun getTariffs(): List<OrderType> =
            (requireArguments().getSerializable("ORDER_TARIFFS") as Set<OrderType>).toList()

    override fun getTheme(): Int = R.style.Theme_Dialog_BottomSheet_Transparent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.screen_tariff_selector, container, false)
    }

    /**
     * The adapter is detached before super while the cached pager is still reachable. The cache is
     * cleared afterwards so a later view does not get stale entries.
     */
    override fun onDestroyView() {
        (findChildView(R.id.viewPager) as ViewPager2).adapter = null
        super.onDestroyView()
        viewsCache?.clear()
    }
}
