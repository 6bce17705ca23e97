@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

/** The current instant (the clock the order screens compare times with). */
fun now(): Instant = Instant.now()
