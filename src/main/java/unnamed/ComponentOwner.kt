package unnamed

/**
 * A screen that owns the component of its scope.
 */
interface ComponentOwner<T> {
    fun componentHolder(): PresenterHolder<T>
}
