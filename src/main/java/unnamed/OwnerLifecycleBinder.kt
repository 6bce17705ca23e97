package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import ru.syrelio.mvi.binder.Binder

/**
 * ModelMappers' bindLiveData: binds the view to the host within each lifecycle owner that the live
 * data hands out (a screen's view), between the events of [event].
 */
class OwnerLifecycleBinder<State, View : StateView<State>>(
    private val host: StateHost<State, in View>,
    private val view: View,
    private val event: ProfileAction?
) : Observer<LifecycleOwner?> {
    override fun onChanged(owner: LifecycleOwner?) {
        owner?.lifecycle?.addObserver(Binder(host, view, event))
    }
}
