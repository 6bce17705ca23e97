/*
 * Builds a chat date row by inflating its layout into the parent it is given.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.vtaxi.app.R

class DateItemInflater(i: Int) : (ViewGroup) -> View {
    override fun invoke(parent: ViewGroup): View =
        parent.inflate<View>(R.layout.view_chat_item_date)
}
