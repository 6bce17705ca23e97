package unnamed

import android.view.View

/**
 * The Kotlin screens' `ClickObservable(view)`: the clicks as a stream of Unit, so the type needs
 * no inference from the call site (Java callers use the generic class directly).
 */
fun ClickObservable(view: View): ClickObservable<Unit> = ClickObservable<Unit>(view)
