package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Binds the view to the model for as long as each owner the live data gives lives: the model
 * renders its states to the view (and takes its inputs) from the owner's creation until its
 * destruction; a new owner binds again.
 */
@Suppress("UNCHECKED_CAST")
fun bind(model: StateHost<*, *>, owners: LiveData<LifecycleOwner?>, view: Any) {
    val host = model as StateHost<Any?, Any?>
    owners.observeForever { owner ->
        owner ?: return@observeForever
        var binding: Startable? = null
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> if (binding == null) binding = host.render(view)
                Lifecycle.Event.ON_DESTROY -> {
                    (binding as? Disposable)?.dispose()
                    binding = null
                }
                else -> Unit
            }
        })
    }
}
