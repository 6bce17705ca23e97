package unnamed

/**
 * The addresses picked on the address input screen, the latest first, at most [capacity] (an
 * address picked again moves to the front). The search shows the ones that match the typed text
 * before the server's answers.
 */
class AddressHistory(private val capacity: Int) {
    private val items = ArrayList<ItemType>()

    @Synchronized
    fun add(address: ItemType) {
        items.removeAll { it.sameAddress(address) }
        items.add(0, address)
        while (items.size > capacity) items.removeAt(items.size - 1)
    }

    /** The project's picked addresses whose title starts with the text (case ignored); none for a blank text. */
    @Synchronized
    fun matching(projectId: Int, text: String): List<ItemType> {
        val query = text.trim()
        if (query.isEmpty()) return emptyList()
        return items.filter { it.id == projectId && it.title?.startsWith(query, ignoreCase = true) == true }
    }
}
