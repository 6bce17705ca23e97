/*
 * Inflates the incoming chat message layout into the given parent, working as a function from
 * parent to view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.vtaxi.app.R

class IncomingMessageInflater(kind: Int) : (ViewGroup) -> View {
    override fun invoke(parent: ViewGroup): View =
            parent.inflate<View>(R.layout.view_chat_item_incoming_message)
}
