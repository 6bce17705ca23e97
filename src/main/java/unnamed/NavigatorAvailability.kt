package unnamed

/** Which navigator apps the route dialog offers, in button order: Google, 2GIS, Yandex. */
data class NavigatorAvailability(
    val isGoogleAvailable: Boolean,
    val isDoubleGisAvailable: Boolean,
    val isYandexAvailable: Boolean
)
