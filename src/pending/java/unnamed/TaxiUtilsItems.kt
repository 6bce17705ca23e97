@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the order card's row, which waits with
// OrderItemBinder (its OrderCardBinder reads members the binder does not hold, and Glide's generated
// requests, layouts and drawables that are in no file); ItemHeader (the row's distance, whose
// value() the card shows) is in no file.

@Suppress("FunctionName")
fun <T> ItemsDelegate(
    headerBinder: (T) -> ItemHeader,
    itemBinder: (T) -> BaseOrder,
    headerClicker: (T) -> Unit,
    hideHeaders: Boolean,
    interactive: (T) -> Boolean
): (ItemViewHolder<T>) -> Unit =
    OrderItemBinder(headerClicker, itemBinder, headerBinder, hideHeaders, interactive)
