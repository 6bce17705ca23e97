package unnamed

import android.content.Context
import android.widget.TextView

/** The text view's text; setting it changes the view only when the text differs (no relayout). */
var TextView.textIfChanged: CharSequence?
    get() = text
    set(value) {
        if (!android.text.TextUtils.equals(text, value)) text = value
    }

/** True when at least two of town, street and house are set: the entrance then reads as a number. */
val ItemType.needSeparator: Boolean
    get() = (street != null && house != null) || (town != null && house != null) || (town != null && street != null)

/**
 * The address in one short line: street and house, else town and house, else town and street,
 * else what is set of region, district and town.
 */
fun ItemType.formatShortAddress(context: Context): String = when {
    street != null && house != null -> "$street $house"
    town != null && house != null -> "$town $house"
    town != null && street != null -> "$town $street"
    else -> listOfNotNull(region, district, town, street, item).joinToString(" ")
}
