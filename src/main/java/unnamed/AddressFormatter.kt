/*
 * Turns a BaseModel into styled address text for display. formatFullAddress builds a first line
 * from the name, or from street and house number. On that line highlightMatch bolds the query, and
 * formatSuffix can add a flat suffix. It then adds a smaller second line in the theme's secondary
 * text color. That second line comes from formatAddress, which writes the first complete field
 * pair in a fixed order, or from a city, region and district fallback. A model with neither name
 * nor street gets one line only.
 */
package unnamed

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.text.scale
import com.vtaxi.app.R
import ru.syrelio.core.app.TaxiApplication

/**
 * True when at least two of street, city and house number are set; formatSuffix then puts the
 * entrance text before the flat.
 */
fun BaseModel.needsSeparator(): Boolean =
    (this.street != null && this.houseNumber != null)
        || (this.city != null && this.houseNumber != null)
        || (this.city != null && this.street != null)

/**
 * Yields empty text unless withSuffix is on and a flat is set. With street "Main", house "5", flat
 * "12" and entrance text E, the result is ", E 12"; with only a street set it is ", 12".
 */
fun formatSuffix(bm: BaseModel, withSuffix: Boolean, entrance: String): SpannedString {
    val ssb = SpannableStringBuilder()
    if (withSuffix) {
        bm.flat?.let {
            ssb.append(',')
            if (bm.needsSeparator()) {
                ssb.append(' ')
                ssb.append(entrance)
            }
            ssb.append(' ')
            ssb.append(it)
        }
    }
    return SpannedString(ssb)
}

/**
 * Checks field pairs in order, street with house number first, and writes the first complete pair.
 * With boldCity, the city is bolded ahead of the street and the prefix is dropped. For city "A",
 * street "B", house "3" and boldCity, the text is a bold "A" followed by " B 3".
 */
fun formatAddress(bm: BaseModel, withPrefix: Boolean, boldCity: Boolean): SpannedString {
    val ssb = SpannableStringBuilder()
    bm.prefix?.let {
        if (withPrefix && !boldCity) {
            ssb.bold { append(it) }.append(' ')
        }
    }
    if (bm.street != null && bm.houseNumber != null) {
        if (boldCity) {
            ssb.bold { append(bm.city) }.append(' ')
        }
        ssb.append(bm.street).append(' ').append(bm.houseNumber)
    } else if (bm.city != null && bm.houseNumber != null) {
        ssb.append(bm.city).append(' ').append(bm.houseNumber)
    } else if (bm.city != null && bm.street != null) {
        ssb.append(bm.city).append(' ').append(bm.street)
    } else if (bm.region != null && bm.city != null) {
        ssb.append(bm.region).append(' ').append(bm.city)
    } else if (bm.region != null && bm.district != null) {
        ssb.append(bm.region).append(' ').append(bm.district)
    } else if (bm.region != null) {
        ssb.append(bm.region)
    } else if (bm.street != null && bm.building == null) {
        ssb.append(bm.street).append(' ')
    } else {
        bm.region?.let { ssb.append(it).append(' ') }
        bm.district?.let { ssb.append(it).append(' ') }
        bm.place?.let { ssb.append(it).append(' ') }
        bm.city?.let { ssb.append(it).append(' ') }
        bm.street?.let { ssb.append(it).append(' ') }
        bm.houseNumber?.let { ssb.append(it).append(' ') }
    }
    return SpannedString(ssb)
}

/**
 * Bolds the query only when the text starts with it, ignoring case, so the match always begins at
 * index zero: query "len" on "Lenina" gives a bold "Len" and a plain "ina". A null or empty query,
 * or a match elsewhere in the text, leaves the text plain.
 */
fun highlightMatch(query: String?, text: String): SpannedString =
    SpannedString(SpannableStringBuilder().apply {
        if (query.isNullOrEmpty() || !text.startsWith(query, true)) {
            append(text)
        } else {
            val qIndex = text.indexOf(query, ignoreCase = true)
            val end = qIndex + query.length
            append(text.substring(0, qIndex))
            bold {
                append(text.substring(qIndex, end))
            }
            append(text.substring(end, text.length))
        }
    })

fun BaseModel.formatFullAddress(
        context: Context = TaxiApplication.getAppContext(),
        withPrefix: Boolean = false,
        withSuffix: Boolean = false,
        entrance: String = TaxiApplication.getAppContext().getString(R.string.entrance),
        query: String? = null
): SpannedString {
    val ssb = SpannableStringBuilder()
    // True only when both city names exist and differ; then the prefix is left out and
    // formatAddress bolds the city in the second line.
    val cityChanged = city != null && cityAlt != null && city != cityAlt
    if (this.name != null) {
        this.prefix?.let {
            if (withPrefix && !cityChanged) {
                ssb.bold { append(it) }.append(' ')
            }
        }
        ssb.append(highlightMatch(query, this.name))
        ssb.append(formatSuffix(this, withSuffix, entrance))
        ssb.append("\n").scale(0.9f) {
            color(context.resolveColor(android.R.attr.textColorSecondary)) {
                append(formatAddress(this@formatFullAddress, false, cityChanged))
            }
        }
    } else {
        if (this.street != null) {
            this.prefix?.let {
                if (withPrefix && !cityChanged) {
                    ssb.bold { append(it) }.append(' ')
                }
            }
            // Street alone, or street and house number joined by a space, such as "Main 5"; this
            // is the text the query is matched against.
            val housenumber = "${this.street}${ houseNumber?.let { " $it" } ?: "" }"
            ssb.append(highlightMatch(query, housenumber))
            ssb.append(formatSuffix(this, withSuffix, entrance))
            ssb.append("\n").scale(0.9f) {
                color(context.resolveColor(android.R.attr.textColorSecondary)) {
                    // append returns the builder, so the fallback after ?: runs only when city is
                    // null.
                    this@formatFullAddress.city?.let { city -> append(city) }
                            ?: when {
                                this@formatFullAddress.region != null && this@formatFullAddress.district != null -> append(this@formatFullAddress.region).append(' ').append(this@formatFullAddress.district)
                                this@formatFullAddress.region != null -> append(this@formatFullAddress.region)
                                else -> {
                                    this@formatFullAddress.region?.let {
                                        append(it).append(' ')
                                    }
                                    this@formatFullAddress.district?.let {
                                        append(it).append(' ')
                                    }
                                    this@formatFullAddress.place?.let {
                                        append(it).append(' ')
                                    }
                                    this@formatFullAddress.city?.let {
                                        append(it).append(' ')
                                    }
                                    this@formatFullAddress.houseNumber?.let {
                                        append(it).append(' ')
                                    }
                                }

                        }
                }
            }
        } else {
            ssb.append(formatAddress(this, withPrefix, cityChanged))
            ssb.append(formatSuffix(this, withSuffix, entrance))
        }
    }
    return SpannedString(ssb)
}
