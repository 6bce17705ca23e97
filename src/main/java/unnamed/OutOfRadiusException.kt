package unnamed

/** The driver tried to finish an order too far from its destination. */
class OutOfRadiusException(message: String? = null) : Exception(message)
