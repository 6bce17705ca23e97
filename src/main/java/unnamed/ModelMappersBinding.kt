@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

import androidx.lifecycle.Lifecycle
import ru.syrelio.mvi.binder.Binder

// Same JVM class as ModelMappers.kt; bindLifecycle moved here from it (bind in the code is the
// same call). The event pair is a ProfileAction, the one Binder takes.

fun <State, View : StateView<State>> StateHost<State, in View>.bindLifecycle(
    lifecycle: Lifecycle,
    view: View,
    event: ProfileAction
) {
    // Binding must happen before the lifecycle leaves INITIALIZED; check throws
    // IllegalStateException otherwise.
    check(lifecycle.currentState == Lifecycle.State.INITIALIZED)
    lifecycle.addObserver(Binder(this, view, event))
}
