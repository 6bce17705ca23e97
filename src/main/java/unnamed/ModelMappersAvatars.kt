@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

import com.vtaxi.app.R

// Same JVM class as ModelMappers.kt; getAvatarResId moved here from it (the driver training's
// order details show a test client's avatar while ModelMappers.kt waits).

/**
 * Null and unknown ids fall back to the generic person icon.
 */
fun getAvatarResId(id: String?): Int {
    return when (id) {
        "1" -> R.drawable.asset_driver_avatar_first
        "2" -> R.drawable.asset_driver_avatar_second
        "3" -> R.drawable.asset_driver_avatar_third
        else -> R.drawable.ic_person_circle_56
    }
}
