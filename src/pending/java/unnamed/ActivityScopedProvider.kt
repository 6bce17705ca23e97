package unnamed

import android.app.Activity

/**
 * Holds one instance per activity in ScopeStore, stored under that activity's key.
 */
class ActivityScopedProvider<out C : Any>(private val factory: () -> C, private val destructor: ((C) -> Unit)?, private val activity: Activity) : ScopedProvider<C> {
    override fun release() {
        (ScopeStore.instances[key()] as C?)?.also {
            destructor?.invoke(it)
            ScopeStore.instances -= key()
        }
    }

    /**
     * The factory runs only when no instance is stored for the key.
     */
    override fun get(): C = ScopeStore.instances.getOrPut(key(), factory) as C

    /**
     * Throws IllegalStateException when ScopeStore has no key for the activity.
     */
    fun key(): String = checkNotNull(ScopeStore.keys[activity]) as String
}
