@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

// Same JVM class as ModelMappers.kt: the purchases answer's row as the purchases list's row.

/** A bought shift or package as its row: times in the device's zone, the price as the answer has it. */
fun toListItem(slot: Slot): MyPurchaseItem.Booster = MyPurchaseItem.Booster(
    slot.id,
    if (slot.type == "shift") MyPurchaseItem.Kind.SHIFT else MyPurchaseItem.Kind.PACKAGE,
    ImageMetrics.ShiftItem.Range(
        Instant.ofEpochSecond(slot.start).atZone(ZoneId.systemDefault()),
        Instant.ofEpochSecond(slot.end).atZone(ZoneId.systemDefault())
    ),
    formatNumber(slot.price.toFloat()),
    MyPurchaseItem.State(slot.current)
)
