package unnamed

class OrderCaster : Function1<Any?, BaseOrder> {
    override fun invoke(p1: Any?): BaseOrder {
        // Throws unless the argument is a non-null BaseOrder.
        return p1 as BaseOrder
    }

    companion object {
        @JvmField
        val INSTANCE = OrderCaster()
    }
}
