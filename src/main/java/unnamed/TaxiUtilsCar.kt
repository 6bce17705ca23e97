@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.ColorInt
import com.vtaxi.app.R

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the car markers' bitmaps, which need
// only Android types and the app's drawables, so the map's car layer compiles while the rest of
// TaxiUtils.kt waits.

fun createCarBitmap(
    context: Context,
    vehicleType: VehicleType,
    @ColorInt color: Int,
): Bitmap {
    return when (vehicleType) {
        VehicleType.AUTO -> R.drawable.asset_car to R.drawable.asset_car_texture
        VehicleType.MOTORCYCLE -> R.drawable.asset_motorcycle to R.drawable.asset_motorcycle_texture
        VehicleType.AUTO_RICKSHAW -> R.drawable.asset_motorickshaw to R.drawable.asset_motorickshaw_texture
        // The fourth type (named TRUCK here, CYCLE_RICKSHAW in VehicleType) reuses the car assets.
        // The same pairing applies to carIconRes.
        VehicleType.CYCLE_RICKSHAW -> R.drawable.asset_car to R.drawable.asset_car_texture
    }.let {
        val carBitmap = BitmapFactory.decodeResource(context.resources, it.first)
        val textureBitmap = BitmapFactory.decodeResource(context.resources, it.second)
        // The output takes its size and config from the body bitmap. The texture is drawn at the
        // origin on top and is not tinted.
        val bitmap = Bitmap.createBitmap(carBitmap.width, carBitmap.height, carBitmap.config ?: Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            val paint = Paint().apply {
                // SRC_IN replaces the body's colours with `color` while keeping its alpha, so only
                // the vehicle's silhouette is tinted.
                colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            drawBitmap(carBitmap, 0f, 0f, paint)
            drawBitmap(textureBitmap, 0f, 0f, null)
        }
        return bitmap
    }
}

// Another name of createCarBitmap (moved from TaxiUtils.kt).

fun createMarkerBitmap(context: Context, vehicleType: VehicleType, @ColorInt color: Int): Bitmap =
    createCarBitmap(context, vehicleType, color)
