@file:JvmName("PresentationUtilsKt")

package unnamed

/*
 * The Java screens' form of TaxiUtils.kt's order card row (ItemsDelegate over OrderItemBinder):
 * the booked preorders screen hands in the app's Function1 objects.
 */

/**
 * The order card row for items of any kind: orderOf gives the item's order, distanceOf its
 * distance (null: none shown), withZone whether the route's addresses show their zone first;
 * useResIds shows the client's avatar from the bundled ones instead of loading it. A click on the
 * row hands the item to onClick. distanceOf and withZone may be null.
 */
fun createFilteredState(
    distanceOf: Function1<*, *>?,
    orderOf: Function1<*, *>,
    onClick: Function1<*, *>,
    useResIds: Boolean,
    withZone: Function1<*, *>?
): Function1<ItemViewHolder<*>, UnitValue> = ItemsDelegate<Any?>(
    distanceOf?.let { distance -> { item -> distance.invoke(item) as Factor } },
    { item -> orderOf.invoke(item) as BaseOrder },
    { item -> onClick.invoke(item) },
    useResIds,
    withZone?.let { zone -> { item -> zone.invoke(item) as Boolean } }
)
