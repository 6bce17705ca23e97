package unnamed

// Matches list items wrapped in Checked by the type of their element; unwrapped items never match.
internal class ItemTypePredicate(val predicate: (Any?) -> Boolean) : (Any) -> Boolean {
    /**
     * Anything not wrapped in Checked yields null here, which fails every type check below.
     */
    override fun invoke(value: Any): Boolean {
        val data = (value as? Checked<*>)?.element
        return predicate.invoke(data)
    }

    companion object {
        val COLOR_FILTER = ItemTypePredicate { it is ColorItem }
        val BRAND_FILTER = ItemTypePredicate { it is BrandItem }
        val MODEL_FILTER = ItemTypePredicate { it is ModelItem }
    }
}
