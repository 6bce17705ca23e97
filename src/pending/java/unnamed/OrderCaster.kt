package unnamed

class OrderCaster : Function1<Any?, Order> {
    override fun invoke(p1: Any?): Order {
        // Throws unless the argument is a non-null Order.
        return p1 as Order
    }

    companion object {
        @JvmField
        val INSTANCE = OrderCaster()
    }
}
