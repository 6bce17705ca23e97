package ru.syrelio.navigation

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import unnamed.PendingActionQueue

/**
 * A dialog screen's navigation queue: what waits in it runs against the dialog's own fragments
 * each time the dialog is resumed (the queue's connection is a BaseFragment, which a dialog is not).
 */
fun PendingActionQueue.attach(dialog: DialogFragment) {
    dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            while (true) {
                val action = queue.poll() ?: break
                action.invoke(dialog.childFragmentManager)
            }
        }
    })
}
