package unnamed

/** Text size of the driver's screens; the ordinal picks the scale (1.0, 1.3, 1.5). */
enum class FontScale {
    STANDARD,
    LARGE,
    HUGE
}
