package ru.syrelio.navigation

import unnamed.BaseFragment
import unnamed.PendingActionQueue

/**
 * Connects the queue to the fragment while the fragment is resumed (FragmentNavigationContainerKt$attach$1),
 * so queued navigation runs only against a resumed screen.
 */
fun PendingActionQueue.attach(fragment: BaseFragment) {
    fragment.lifecycle.addObserver(`FragmentNavigationContainerKt$attach$1`(this, fragment))
}

/** Connects a dialog screen's navigator to the dialog while it is resumed (AddressInputFragment). */
fun unnamed.Navigator.attach(fragment: androidx.fragment.app.DialogFragment) {
    fragment.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_RESUME -> setConnection(fragment)
            androidx.lifecycle.Lifecycle.Event.ON_PAUSE -> setConnection(null)
            else -> Unit
        }
    })
}
