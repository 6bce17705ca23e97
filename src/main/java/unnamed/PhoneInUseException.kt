package unnamed

/** The phone number asked for is already an account's (the code screen says so). */
class PhoneInUseException(message: String? = null) : Exception(message)
