package unnamed

import android.app.Activity

/**
 * Holds one instance per activity in ScopeRegistry, stored under that activity's key.
 */
class ActivityScopedProvider<out C : Any>(private val factory: () -> C, private val destructor: ((C) -> Unit)?, private val activity: Activity) : PresenterHolder<C> {
    override fun release() {
        (ScopeRegistry.instances[key()] as C?)?.also {
            destructor?.invoke(it)
            ScopeRegistry.instances -= key()
        }
    }

    /**
     * The factory runs only when no instance is stored for the key.
     */
    override fun get(): C = ScopeRegistry.instances.getOrPut(key(), factory) as C

    /**
     * Throws IllegalStateException when ScopeRegistry has no key for the activity.
     */
    fun key(): String = checkNotNull(ScopeRegistry.scopes[activity])
}
