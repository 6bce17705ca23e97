package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ru.syrelio.mvi.binder.Binder

/** Other name of ProfileAction: the lifecycle events between which a presenter stays bound. */
typealias BindingPeriod = ProfileAction

/**
 * A screen's scope (its presenter and what goes with it): built by the factory on the first get()
 * and kept in the owner's ViewModelStore, so it outlives view and configuration changes; when the
 * owner is finished for good, a scope that is Startable is released (start()).
 */
class ScopeHolder<T : Any>(private val owner: ViewModelStoreOwner, private val factory: () -> T) {
    fun get(): T {
        val store = ViewModelProvider(owner)[KEY, ScopeStore::class.java]
        @Suppress("UNCHECKED_CAST")
        return (store.scope ?: factory().also { store.scope = it }) as T
    }

    class ScopeStore : ViewModel() {
        var scope: Any? = null

        override fun onCleared() {
            (scope as? Startable)?.start()
            scope = null
        }
    }

    companion object {
        const val KEY = "unnamed.ScopeHolder.scope"
    }
}

/** The screen's scope holder, built by factory once for the fragment (see ScopeHolder). */
fun <T : Any> providePresenter(fragment: Fragment, factory: () -> T): ScopeHolder<T> =
    ScopeHolder(fragment, factory)

/**
 * Binds view to presenter between the two lifecycle events of period (create/destroy, start/stop
 * or resume/pause) of owner's lifecycle.
 */
fun <S, V : StateView<S>> bindPresenter(presenter: StateHost<S, in V>, owner: LifecycleOwner, view: V, period: ProfileAction) {
    owner.lifecycle.addObserver(Binder<S, V>(presenter, view, period))
}
