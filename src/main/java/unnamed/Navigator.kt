package unnamed

import androidx.fragment.app.DialogFragment

/**
 * The navigation of a dialog screen (the address input): its actions run against the dialog while
 * it is attached (ru.syrelio.navigation.attach: resumed), and wait in order until then. [screens] is
 * the queue of the screens shown over it, as they go back (clear: the top one is dismissed).
 */
class Navigator {
    private val pending = ArrayDeque<(DialogFragment) -> Unit>()
    private var connection: DialogFragment? = null
    val screens = ru.syrelio.navigation.DialogActionQueue()

    fun setConnection(dialog: DialogFragment?) {
        connection = dialog
        screens.dialog = dialog
        while (dialog != null && connection === dialog && pending.isNotEmpty()) {
            pending.removeFirst().invoke(dialog)
        }
        while (dialog != null && connection === dialog) {
            val action = screens.queue.poll() ?: break
            action.invoke(dialog.childFragmentManager)
        }
    }

    private fun run(action: (DialogFragment) -> Unit) {
        val dialog = connection
        if (dialog != null) action(dialog) else pending.addLast(action)
    }

    /** Closes the dialog screen. */
    fun close() = run { it.dismissAllowingStateLoss() }

    /** Shows another dialog screen over this one (its child: it finds this one's component). */
    fun show(child: DialogFragment) = run { child.show(it.childFragmentManager, child.javaClass.name) }
}
