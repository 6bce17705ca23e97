package unnamed

/**
 * Holds one object of a screen's scope (presenter, view model, component): get builds it on first
 * use and returns the same object afterwards, release drops it.
 */
interface PresenterHolder<out T> {
    fun get(): T

    fun release()
}
