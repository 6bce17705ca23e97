package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import ru.syrelio.mvi.binder.Binder

/** The pair of lifecycle events between which a view is bound (another name of ProfileAction). */
typealias BindingPeriod = ProfileAction

/**
 * Binds the view to the presenter on the opening event of the period and unbinds it on the
 * closing one, for as long as the lifecycle lives.
 */
fun <S, V : StateView<S>> bindPresenter(
    presenter: StateHost<S, in V>,
    lifecycle: Lifecycle,
    view: V,
    period: BindingPeriod
) {
    lifecycle.addObserver(Binder(presenter, view, period))
}

/** The same, on the owner's lifecycle. */
fun <S, V : StateView<S>> bindPresenter(
    presenter: StateHost<S, in V>,
    owner: LifecycleOwner,
    view: V,
    period: BindingPeriod
) = bindPresenter(presenter, owner.lifecycle, view, period)

/**
 * The same, on each owner the live data hands out (a map delegate's owner lives from the map's
 * ready to its destruction): the view is bound within each owner's period.
 */
fun <S, V : StateView<S>> bindPresenter(
    presenter: StateHost<S, in V>,
    owners: LiveData<out LifecycleOwner?>,
    view: V,
    period: BindingPeriod
) = owners.observeForever { owner -> if (owner != null) bindPresenter(presenter, owner.lifecycle, view, period) }
