package ru.syrelio.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import unnamed.Function1
import unnamed.Navigator
import unnamed.PendingActionQueue
import unnamed.UnitValue

/**
 * A dialog screen's navigation queue: while the dialog is resumed its actions run against the
 * dialog's own fragments (the queue's connection is a BaseFragment, which a dialog is not); until
 * then they wait in order.
 */
class DialogActionQueue : PendingActionQueue(-1) {
    var dialog: DialogFragment? = null

    override fun runOrQueue(event: Function1<in FragmentManager, UnitValue>) {
        val host = dialog
        if (host != null) event.invoke(host.childFragmentManager) else super.runOrQueue(event)
    }
}

/** Connects the queue to the dialog while it is resumed (a DialogActionQueue); what waits runs then. */
fun PendingActionQueue.attach(dialog: DialogFragment) {
    dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                (this as? DialogActionQueue)?.dialog = dialog
                while (true) {
                    val action = queue.poll() ?: break
                    action.invoke(dialog.childFragmentManager)
                }
            }
            Lifecycle.Event.ON_PAUSE -> (this as? DialogActionQueue)?.dialog = null
            else -> Unit
        }
    })
}

/** Connects a sheet's navigator to the sheet while it is resumed (the call form of OrderSettingsFragment). */
fun attach(navigator: Navigator, fragment: DialogFragment) = navigator.attach(fragment)
