@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import androidx.annotation.PluralsRes
import androidx.fragment.app.Fragment
import java.util.Locale

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the transliteration of Cyrillic
// letters, which needs only Kotlin, so AnalyticsEventSender compiles while the rest of
// TaxiUtils.kt waits.

/**
 * Characters not in the table, including Latin, digits and other scripts, come back unchanged. One
 * letter may expand to up to three characters.
 */
internal fun Char.transliterateChar(): String {
    return when (this) {
        'А' -> "A"
        'Б' -> "B"
        'В' -> "V"
        'Г' -> "G"
        'Д' -> "D"
        'Е' -> "E"
        'Ё' -> "JO"
        'Ж' -> "ZH"
        'З' -> "Z"
        'И' -> "I"
        'Й' -> "Y"
        'К' -> "K"
        'Л' -> "L"
        'М' -> "M"
        'Н' -> "N"
        'О' -> "O"
        'П' -> "P"
        'Р' -> "R"
        'С' -> "S"
        'Т' -> "T"
        'У' -> "U"
        'Ф' -> "F"
        'Х' -> "KH"
        'Ц' -> "C"
        'Ч' -> "CH"
        'Ш' -> "SH"
        'Щ' -> "SHH"
        'Ъ' -> "JHH"
        'Ы' -> "IH"
        'Ь' -> "JH"
        'Э' -> "EH"
        'Ю' -> "JU"
        'Я' -> "JA"
        else -> toString()
    }
}

fun String.transliterate(): String {
    val resultBuilder = StringBuilder()
    toCharArray().forEach {
        if (it.isLowerCase()) {
            // A lowercase letter is uppercased to look it up, and the result is lowercased, so 'ж'
            // becomes "zh". Locale.ENGLISH keeps the lowercasing free of locale-specific rules.
            resultBuilder.append(it.uppercaseChar().transliterateChar().lowercase(Locale.ENGLISH))
        } else {
            resultBuilder.append(it.transliterateChar())
        }
    }
    return resultBuilder.toString()
}

// Also moved from TaxiUtils.kt: the number and plural helpers the order screens use.

fun formatNumber(value: Float): String {
    // Whole values print without a fraction, so 150.0 gives "150" while 123.5 gives "123.5".
    return if (value.compareTo(value.toLong().toFloat()) == 0) {
        String.format("%d", value.toLong())
    } else {
        String.format("%s", value)
    }
}

inline fun Fragment.getQuantityString(
    @PluralsRes id: Int,
    quantity: Int,
    vararg formatArgs: Any?,
): String = requireContext().resources.getQuantityString(id, quantity, *formatArgs)

fun quantityString(fragment: Fragment, @PluralsRes id: Int, quantity: Int, vararg formatArgs: Any?): String =
    fragment.getQuantityString(id, quantity, *formatArgs)
