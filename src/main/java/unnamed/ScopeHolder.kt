package unnamed

import io.reactivex.disposables.Disposable

/** The holder of a screen's component (another name of PresenterHolder). */
typealias ScopeHolder<T> = PresenterHolder<T>

/**
 * Keeps the component that the factory builds for the fragment's scope: built on the first get(),
 * the same instance while the scope lives (across re-creation), and disposed on release() if it is
 * a Disposable (or the Rx copy's Startable: start() disposes it).
 */
fun <T : Any> providePresenter(fragment: BaseFragment, factory: () -> T): ScopeHolder<T> =
    ScopedProvider(factory, { (it as? Disposable)?.dispose() ?: (it as? Startable)?.start() }, fragment)
