package unnamed

/**
 * The component of the screen that opens the entrance input (EntranceInputFragment finds it in its
 * scope chain): it takes the entrance typed there (null when left empty).
 */
interface EntranceInputHost {
    fun getEntranceListener(): EntranceListener

    fun interface EntranceListener {
        fun onEntranceEntered(entrance: String?)
    }
}
