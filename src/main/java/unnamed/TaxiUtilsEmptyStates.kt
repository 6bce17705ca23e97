@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.vtaxi.app.R
import ru.syrelio.ui.kit.StubView

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the list rows for a whole-list load and
// for a whole-list stub, which the list screens (the country selector first) add to their adapters
// while the rest of TaxiUtils.kt waits. ItemBinding takes the item filter, the view maker and the
// holder's set-up, in that order; ViewHolderLayout(3, layout) is ViewInflater (id 3 inflates the
// layout); the idle row is the StubView that StubViewBinder fills from a StubDialogParams item
// (InstanceOfFilter).

@Suppress("FunctionName")
fun idleState(): ItemDelegate<Any> = ItemBinding(
    { InstanceOfFilter.INSTANCE.invoke(it) },
    { parent: ViewGroup ->
        StubView(parent.context, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    },
    { it.bind(StubViewBinder(it)) }
)

@Suppress("FunctionName")
fun emptyLoadingState(): ItemDelegate<Any> = ItemBinding<Any>(
    { IsFailurePredicate.INSTANCE.invoke(it) as Boolean },
    ViewInflater(3, R.layout.ui_kit_view_empty_loading),
    {
        it.itemView.setOnClickListener { }
    }
)

// Moved here from TaxiUtils.kt as well: the row of a title given by its string resource id (the
// address input's hints). EmptyTitleInitializer is its item filter, EmptyTitleMatcher its holder's
// set-up; ViewHolderLayout(3, layout) is ViewInflater, as above.
@Suppress("FunctionName")
fun emptyStateTitle(): ItemDelegate<Any> = ItemBinding(
    EmptyTitleInitializer,
    ViewInflater(3, R.layout.ui_kit_view_empty_title),
    EmptyTitleMatcher
)

/** Takes a string resource id item. */
object EmptyTitleInitializer : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item is Int
}

/** Shows the item's string in the row's text view. */
object EmptyTitleMatcher : (ItemViewHolder<Any>) -> Unit {
    override fun invoke(holder: ItemViewHolder<Any>) {
        holder.bind { (holder.itemView as TextView).setText(holder.item as Int) }
    }
}
