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

/**
 * The row of a whole-list title (moved here from TaxiUtils.kt): a list item that is a bare text
 * (CharSequence), or a string resource id (Int: the address input's hints), is shown as a centred
 * title filling the list.
 */
@Suppress("FunctionName")
fun emptyStateTitle(): ItemDelegate<Any> = ItemBinding<Any>(
    { it is CharSequence || it is Int },
    ViewInflater(3, R.layout.ui_kit_view_empty_title),
    { holder ->
        holder.bind {
            val item = holder.getItem()
            val view = holder.itemView as TextView
            if (item is Int) view.setText(item) else view.text = item as CharSequence
        }
    }
)
