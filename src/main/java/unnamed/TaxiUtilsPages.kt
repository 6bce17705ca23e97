@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): a list page's loading and error items,
// which the free-order feed (LoadingItem, ErrorState) and the paged lists (PageLoadingItem,
// PageLoadingError on a next page) add to their rows while the rest of TaxiUtils.kt waits.
// ItemBinding takes the item filter, the view maker and the holder's set-up, in that order;
// ViewHolderLayout(3, layout) is ViewInflater (id 3 inflates the layout); the error item is an
// ErrorState (its icon, title and optional button), which the set-up binds.

@Suppress("FunctionName")
fun loadingState(): ItemDelegate<Any> = ItemBinding<Any>(
    { it is PageLoadingItem || IsFailurePredicate.INSTANCE.invoke(it) as Boolean },
    ViewInflater(3, R.layout.ui_kit_view_page_loading),
    {
        // An empty listener makes the item clickable, so taps land on it and do nothing.
        it.itemView.setOnClickListener { }
    }
)

@Suppress("FunctionName")
fun errorState(): ItemDelegate<Any> = ItemBinding<Any>(
    { it is ErrorState || it is PageLoadingError },
    ViewInflater(3, R.layout.ui_kit_view_page_loading_error),
    { holder ->
        // A raised z draws the error item above its siblings in the same parent.
        holder.itemView.z = 100f
        holder.bind {
            // A failed next page (PageLoadingError) shows its title and a retry button, no icon.
            val state = (holder.getItem() as? PageLoadingError)?.let { ErrorState(0, it.titleResId, R.string.retry) { it.retryAction() } }
                ?: holder.getItem() as ErrorState
            holder.itemView.findViewById<ImageView>(R.id.errorImage).apply { isVisible = state.icon != 0 }.setImageResource(state.icon)
            holder.itemView.findViewById<TextView>(R.id.errorTitleText).setText(state.title)
            val button = holder.itemView.findViewById<MaterialButton>(R.id.errorButton)
            val buttonTitle = state.buttonTitle
            button.isVisible = buttonTitle != null
            if (buttonTitle != null) {
                button.setText(buttonTitle)
            }
            val action = state.buttonAction
            button.setOnClickListener(if (action != null) ({ action() }) else null)
        }
    }
)

// Other names under which callers reach the list delegates (moved from TaxiUtils.kt).

fun loadingDelegate(): ItemDelegate<Any> = loadingState()

fun pageLoadingDelegate(): ItemDelegate<Any> = loadingState()

fun errorStateDelegate(): ItemDelegate<Any> = errorState()

fun pageErrorDelegate(): ItemDelegate<Any> = errorState()

fun createEmptyLoadingItemDelegate(): ItemDelegate<Any> = emptyLoadingState()

fun createEmptyIdleItemDelegate(): ItemDelegate<Any> = idleState()

fun createEmptyStubDialogDelegate(): ItemDelegate<Any> = emptyStateTitle()
