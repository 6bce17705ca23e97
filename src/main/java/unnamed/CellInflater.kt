/*
 * Inflates one of nine registration list layouts into a parent ViewGroup, picked by the integer
 * id. Instances act as the view factories that the registration adapter pairs with its item type
 * matchers.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.vtaxi.app.R

class CellInflater(val id: Int, @LayoutRes val layoutRes: Int) : (ViewGroup) -> View {

    /**
     * Only id decides the layout. Each view is inflated with attachToRoot false, so the list
     * attaches it itself. An id outside 0..8 throws NullPointerException on first use, e.g.
     * CellInflater(9, ...).
     */
    override fun invoke(parent: ViewGroup): View = when (id) {
        0 -> LayoutInflater.from(parent.context).inflate(R.layout.view_registration_cell_date, parent, false)
        1 -> LayoutInflater.from(parent.context).inflate(R.layout.view_registration_cell_image, parent, false)
        2 -> LayoutInflater.from(parent.context).inflate(R.layout.view_registration_cell_car_number, parent, false)
        3 -> LayoutInflater.from(parent.context).inflate(R.layout.view_registration_cell_car, parent, false)
        4 -> LayoutInflater.from(parent.context).inflate(R.layout.view_registration_cell_enum, parent, false)
        5 -> LayoutInflater.from(parent.context).inflate(R.layout.view_model_row, parent, false)
        6 -> LayoutInflater.from(parent.context).inflate(R.layout.view_registration_header, parent, false)
        7 -> LayoutInflater.from(parent.context).inflate(R.layout.view_registration_cell_avatar, parent, false)
        8 -> LayoutInflater.from(parent.context).inflate(R.layout.view_registration_cell_text, parent, false)
        else -> throw NullPointerException()
    }
}
