/*
 * Keeps one instance per scope id in the shared ScopeRegistry map. get creates and stores it with
 * the factory on first use. release passes it to onRelease, then removes it.
 */
package unnamed

class ScopedProvider<T : Any>(
    private val factory: () -> T,
    private val onRelease: ((T) -> Unit)?,
    private val scopeKey: ScopeOwner
) : PresenterHolder<T> {

    override fun release() {
        (ScopeRegistry.instances[scopeKey.getScopeId()] as? T)?.let {
            onRelease?.invoke(it)
            ScopeRegistry.instances.remove(scopeKey.getScopeId())
        }
    }

    override fun get(): T {
        var instance = ScopeRegistry.instances[scopeKey.getScopeId()] as? T
        if (instance == null) {
            instance = factory()
            ScopeRegistry.instances[scopeKey.getScopeId()] = instance
        }
        return instance
    }
}
