@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import androidx.annotation.DrawableRes
import com.vtaxi.app.R

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): a favourite address type's icon.

@DrawableRes
fun FavoriteAddress.AddressType.addressIconRes(): Int = when (this) {
    FavoriteAddress.AddressType.HOME -> R.drawable.ic_home_24
    FavoriteAddress.AddressType.WORK -> R.drawable.ic_work_24
    FavoriteAddress.AddressType.OTHER -> R.drawable.ic_star_24
}
