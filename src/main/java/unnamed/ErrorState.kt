package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A stub row of a list (empty, blocked or failed): icon, text, and an optional button with its action. */
data class ErrorState(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val buttonTitle: Int? = null,
    val buttonAction: (() -> Unit)? = null
)
