package unnamed

import android.view.View
import android.view.ViewGroup
import com.vtaxi.app.R

class IncomingMessageInflater(kind: Int) : Function1<ViewGroup, View> {
    /**
     * Parent supplies layout params only; the view is returned unattached.
     */
    override fun invoke(parent: ViewGroup): View =
            TextUtils2.inflateNonNull(parent, R.layout.view_chat_item_incoming_message, parent, false,
                    "null cannot be cast to non-null type T")
}
