package unnamed

import java.util.Locale

/**
 * Locales of the app. primary/secondary/tertiary and DEFAULT/ALTERNATE/ADDITIONAL are the three
 * interface languages in the order of Language (RUSSIAN, ENGLISH_UK, BENGALI), as the launch
 * screen and the about screen pick them by Language's ordinal (as TaxiUtils.kt's localizeDate
 * does by Language).
 */
object AppLocales {
    @JvmField
    val primary: Locale = Locale(Language.RUSSIAN.code)

    @JvmField
    val secondary: Locale = Locale(Language.ENGLISH_UK.code)

    @JvmField
    val tertiary: Locale = Locale(Language.BENGALI.code)

    @JvmField
    val DEFAULT: Locale = Locale(Language.RUSSIAN.code)

    @JvmField
    val ALTERNATE: Locale = Locale(Language.ENGLISH_UK.code)

    @JvmField
    val ADDITIONAL: Locale = Locale(Language.BENGALI.code)
}
