/*
 * A predicate that tests a list item's runtime type, with one check per id. The companion holds
 * one shared instance for each of the nine ids, which the registration adapter uses to route items
 * to their bindings.
 */
package unnamed

class ItemTypeMatcher(val id: Int) : (Any?) -> Boolean {
    companion object {
        val IMAGE_CELL = ItemTypeMatcher(0)
        val CAR_NUMBER_CELL = ItemTypeMatcher(1)
        val CAR_CELL = ItemTypeMatcher(2)
        val ENUM_CELL = ItemTypeMatcher(3)
        val MODEL_ROW = ItemTypeMatcher(4)
        val STRING_ROW = ItemTypeMatcher(5)
        val AVATAR_CELL = ItemTypeMatcher(6)
        val TEXT_CELL = ItemTypeMatcher(7)
        val DATE_CELL = ItemTypeMatcher(8)
    }

    /**
     * Id 4 matches VehicleFieldState rows and 5 matches any String header. Null matches nothing.
     * An id past 8 throws NullPointerException.
     */
    override fun invoke(item: Any?) = when (id) {
        0 -> item is ImageCell
        1 -> item is CarNumber
        2 -> item is CarValue
        3 -> item is EnumField
        4 -> item is VehicleFieldState
        5 -> item is String
        6 -> item is AvatarState
        7 -> item is TextItem
        8 -> item is DateFormField
        else -> throw NullPointerException()
    }
}
