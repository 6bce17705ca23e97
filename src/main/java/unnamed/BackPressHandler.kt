package unnamed

/** A screen that takes the back press itself; false lets the activity handle it. */
interface BackPressHandler {
    fun onBackPressed(): Boolean

    /** Other name of onBackPressed, as the activity asks. */
    fun handleBackPressed(): Boolean = onBackPressed()
}
