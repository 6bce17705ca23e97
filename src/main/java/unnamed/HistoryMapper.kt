/*
 * Keeps a non-negative page index as observable state and converts raw history and message records
 * into UI models, turning creation instants into zoned times.
 */
package unnamed

class HistoryMapper constructor(private val source: AppSettings, @JvmField val listener: HttpCall.Factory, @JvmField val jsonConverter: JsonConverter) {

    @JvmField val pageIndex: ObservableState<Int> = ObservableState(0)

    fun setPageIndex(value: Int) {
        // Negative values clamp to 0. The state is set only when the value changes, so observers
        // never get the same index twice in a row.
        val clamped = if (value < 0) 0 else value
        if (clamped != pageIndex.value) {
            pageIndex.setValue(clamped)
        }
    }

    fun toHistoryItem(record: HistoryItemRecord): HistoryItem {
        val id = record.id
        val typeCode = record.type
        // Unknown type codes fall back to ANOTHER_TROUBLE.
        val kind = OrderKind.byCode[typeCode] ?: OrderKind.ANOTHER_TROUBLE
        val historyKind = when (kind.ordinal) {
            // Ordinal 0 needs params with a numeric orderId. Null params make requireNotNull
            // throw, and a non-number value makes the cast fail.
            0 -> HistoryKind.Order((requireNotNull(record.params)["orderId"] as Number).toInt())
            1, 2, 3, 4 -> HistoryKind.Trouble(kind)
            else -> throw NoWhenBranchMatchedException()
        }
        val createdAt = record.createdAt
        val time = instantToZoned(createdAt)
        val count = record.unreadCount

        return HistoryItem(
            id = id,
            kind = historyKind,
            time = time,
            count = count
        )
    }

    /**
     * Only the text content type is mapped, and any other type throws IllegalStateException naming
     * it. isUser is the inverse of isOperator.
     */
    fun toHistoryDetail(record: ItemRecord): ItemModel {
        return ItemModel(
            id = record.id,
            author = record.authorId,
            time = instantToZoned(record.createdAt),
            isUser = !record.isOperator,
            content = when (record.contentType) {
                "text" -> ItemModel.Content.Text(record.content["text"] as String)
                else -> throw IllegalStateException("Unknown content type: ${record.contentType}")
            })

    }
}
