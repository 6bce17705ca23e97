package unnamed

/**
 * Orders the favourite addresses in the address input list: by town, then street, then house,
 * then the place name (item); missing parts go first, letters compared without case.
 */
class FavoriteAddressComparator : Comparator<Address> {
    override fun compare(a: Address, b: Address): Int {
        for ((x, y) in listOf(a.town to b.town, a.street to b.street, a.house to b.house, a.item to b.item)) {
            val c = compareValues(x?.lowercase(), y?.lowercase())
            if (c != 0) return c
        }
        return 0
    }
}
