package unnamed

import java.util.Locale

/**
 * The app's three interface languages, in the order of Language: Russian, Hindi and Tajik.
 * primary/secondary/tertiary and DEFAULT/ALTERNATE/ADDITIONAL are other names of the same three.
 */
object AppLocales {
    @JvmField
    val ru: Locale = Locale("ru")

    @JvmField
    val hi: Locale = Locale("hi")

    @JvmField
    val tg: Locale = Locale("tg")

    @JvmField
    val primary: Locale = ru

    @JvmField
    val secondary: Locale = hi

    @JvmField
    val tertiary: Locale = tg

    @JvmField
    val DEFAULT: Locale = ru

    @JvmField
    val ALTERNATE: Locale = hi

    @JvmField
    val ADDITIONAL: Locale = tg
}
