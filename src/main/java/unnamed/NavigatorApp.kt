package unnamed

/**
 * The order screen's name of PushCountryCode: the country (by the project's country code) that
 * decides which navigator apps the route dialog offers and which finish sounds play.
 */
typealias NavigatorApp = PushCountryCode
