package unnamed

import java.util.Locale

/**
 * A BCP 47 language tag, such as a project's settings.languageTag ("ru-RU", "kk-KZ"). [locale] is
 * null when the tag is missing, blank or names no language ("und", or text that is not a tag).
 */
class LanguageTag(val tag: String?) {
    val locale: Locale?
        get() {
            if (tag.isNullOrBlank()) return null
            val parsed = Locale.forLanguageTag(tag.trim())
            return if (parsed.language.isEmpty()) null else parsed
        }

    override fun toString(): String = tag.orEmpty()

    companion object {
        /** The device's locale, read at each use, for a missing or unusable tag. */
        @JvmStatic
        val DEFAULT_LOCALE: Locale
            get() = Locale.getDefault()
    }
}
