/*
 * Inflates a view using root's context without attaching it. Ids 0 to 2 all use view_free_order,
 * id 3 uses the layout passed in, and any other id throws NullPointerException.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vtaxi.app.R

internal class ViewInflater(
    private val id: Int,
    private val layout: Int
) : (ViewGroup) -> View {

    override fun invoke(root: ViewGroup): View {
        return when (id) {
            0 -> LayoutInflater.from(root.context).inflate(
                R.layout.view_free_order,
                root,
                false
            )
            1 -> LayoutInflater.from(root.context).inflate(
                R.layout.view_free_order,
                root,
                false
            )
            2 -> LayoutInflater.from(root.context).inflate(
                R.layout.view_free_order,
                root,
                false
            )
            // Only this branch reads layout. With attachToRoot false, the caller adds the view,
            // while root still supplies its layout params.
            3 -> LayoutInflater.from(root.context)
                .inflate(layout, root, false)
            else -> throw NullPointerException()
        }
    }
}
