package unnamed

/**
 * The countries whose phone prefix the sign-in screen completes and whose flag it has as a
 * resource (ISO 3166 alpha-2 code); in this order: the phone formatting picks its prefix rule by
 * the ordinal.
 */
enum class Country2Code(val code: String) {
    RUSSIA("RU"),
    BELARUS("BY"),
    BANGLADESH("BD")
}
