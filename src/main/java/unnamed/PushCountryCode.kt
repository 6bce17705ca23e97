package unnamed

/**
 * The countries whose sound NotificationService chooses when an order's payment method changes,
 * by the project's country code (ISO 3166 alpha-2). Not the phone input's CountryCode, which lists
 * other countries.
 */
enum class PushCountryCode(val code: String) {
    RUSSIA("RU"),
    UKRAINE("UA"),
    KAZAKHSTAN("KZ");

    /** The order screen's name of [code]. */
    val countryCode: String
        get() = code
}
