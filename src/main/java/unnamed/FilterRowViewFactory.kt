/*
 * Inflates a row view for the color, brand or model filter type, choosing the layout by type. Rows
 * are inflated without attaching them to the parent. Any other type value throws
 * IllegalStateException.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.vtaxi.app.R

internal const val TYPE_COLOR_FILTER = 0
internal const val TYPE_BRAND_FILTER = 1
internal const val TYPE_MODEL_FILTER = 2

internal class FilterRowViewFactory(
    val type: Int,
    @param:LayoutRes val layout: Int
) : (ViewGroup) -> View {
    override fun invoke(parent: ViewGroup): View {
        return when (type) {
            TYPE_COLOR_FILTER -> LayoutInflater.from(parent.context)
                .inflate(R.layout.view_color_row, parent, false)
            TYPE_BRAND_FILTER -> LayoutInflater.from(parent.context)
                .inflate(R.layout.view_brand_row, parent, false)
            TYPE_MODEL_FILTER -> LayoutInflater.from(parent.context)
                .inflate(R.layout.view_model_row, parent, false)
            else -> throw IllegalStateException()
        }
    }
}
