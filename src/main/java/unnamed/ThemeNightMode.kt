package unnamed

import androidx.appcompat.app.AppCompatDelegate as Delegate

/** The app's screens take [theme]: AppCompat's night mode, off (light), on (dark), the system's or
 * the battery saver's (automatic). */
fun applyTheme(theme: Theme) = Delegate.setDefaultNightMode(
    when (theme) {
        Theme.LIGHT -> Delegate.MODE_NIGHT_NO
        Theme.DARK -> Delegate.MODE_NIGHT_YES
        Theme.SYSTEM -> Delegate.MODE_NIGHT_FOLLOW_SYSTEM
        Theme.AUTO -> Delegate.MODE_NIGHT_AUTO_BATTERY
    }
)
