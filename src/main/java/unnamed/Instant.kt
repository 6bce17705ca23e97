package unnamed

/**
 * The instant type of the code: threetenbp's Instant.
 */
typealias Instant = org.threeten.bp.Instant
