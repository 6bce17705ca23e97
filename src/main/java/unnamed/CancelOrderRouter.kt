package unnamed

/**
 * Optional router of the screen that opened the cancel-order screen (looked up in the fragment
 * hierarchy): the navigation queue that the cancel feature closes (close) once the screen is to go
 * away.
 */
interface CancelOrderRouter : EventChannel
