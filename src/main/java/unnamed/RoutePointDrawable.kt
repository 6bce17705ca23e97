package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * The dot before each address of an order's route: the start, a stop on the way or the end, each
 * a round dot of its own colour.
 */
object RoutePointDrawable {

    enum class PointType(val color: Int) {
        FROM(0xFF43A047.toInt()),
        INTERMEDIATE(0xFF9E9E9E.toInt()),
        TO(0xFFE53935.toInt()),
    }

    @JvmStatic
    fun create(context: Context, type: PointType): Drawable {
        val size = ResourcesUtil.dimenToFloat(context, 12f).toInt()
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(type.color)
            setSize(size, size)
        }
    }
}
