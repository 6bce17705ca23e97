package unnamed

import java.util.Locale

/**
 * Locales of the app. primary/secondary/tertiary and DEFAULT/ALTERNATE/ADDITIONAL are the three
 * interface languages in the order of Language (RUSSIAN, ENGLISH_UK, BENGALI), as the launch
 * screen and the about screen pick them by Language's ordinal; ru/hi/tg are the date formats'
 * locales.
 */
object AppLocales {
    @JvmField
    val ru: Locale = Locale("ru")

    @JvmField
    val hi: Locale = Locale("hi")

    @JvmField
    val tg: Locale = Locale("tg")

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
