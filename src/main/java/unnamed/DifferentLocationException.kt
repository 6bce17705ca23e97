package unnamed

/** The driver is in another city than the project whose orders were asked for. */
class DifferentLocationException(message: String? = null) : Exception(message)
