package unnamed

import java.util.Locale

/**
 * The locales of the app's three languages (Language: Russian, English (UK), Bengali), in
 * Language's order, and their BCP 47 tags as the backend takes them (e.g. "ru-RU").
 */
object LocaleFormatter {
    @JvmField
    val firstRegionLocale: Locale = Locale("ru", "RU")

    @JvmField
    val secondRegionLocale: Locale = Locale("en", "GB")

    @JvmField
    val thirdRegionLocale: Locale = Locale("bn", "IN")

    @JvmStatic
    fun toTag(locale: Locale): String = locale.toLanguageTag()
}
