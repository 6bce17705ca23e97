/*
 * Describes text for the UI that is resolved against a Context only when it is shown: plain
 * strings, string resources, plural resources, or two such texts joined together. The format
 * arguments are kept as vararg arrays, so the resource types compare them by content.
 */
package unnamed

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

sealed interface UiText {

    fun resolve(context: Context): CharSequence

    data class PlainText(
        val value: String
    ) : UiText {
        override fun resolve(context: Context): CharSequence = value

        /**
         * Prints the value labelled Plain, not PlainText.
         */
        override fun toString(): String = "Plain(value=$value)"
    }

    class PluralText(
        @PluralsRes
        val resId: Int,
        val quantity: Int,
        vararg val formatArgs: Any
    ) : UiText {

        /**
         * The quantity chooses the plural form, and formatArgs are spread into the format call.
         */
        override fun resolve(context: Context): CharSequence =
            context.resources.getQuantityString(resId, quantity, *formatArgs)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PluralText

            if (resId != other.resId) return false
            if (quantity != other.quantity) return false
            // formatArgs is an array, so contentEquals compares its elements. Array equality would
            // only match the same array instance.
            if (!formatArgs.contentEquals(other.formatArgs)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resId
            result = 31 * result + quantity
            // contentHashCode matches the content-based equals, so equal texts hash alike in sets
            // and diffs.
            result = 31 * result + formatArgs.contentHashCode()
            return result
        }
    }

    data class CompositeText(
        val first: UiText,
        val second: UiText
    ) : UiText {

        /**
         * Both parts are converted to String before joining, so any styling spans from resources
         * are dropped.
         */
        override fun resolve(context: Context): CharSequence =
            first.resolve(context).toString() + second.resolve(context).toString()

        override fun toString(): String = "Composite(first=$first, second=$second)"
    }

    class ResourceText(
        @StringRes
        val resId: Int,
        vararg val formatArgs: Any
    ) : UiText {

        override fun resolve(context: Context): CharSequence =
            context.getString(resId, *formatArgs)

        /**
         * Two resource texts are equal when they have the same resId and element-wise equal args.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ResourceText

            if (resId != other.resId) return false
            if (!formatArgs.contentEquals(other.formatArgs)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = resId
            result = 31 * result + formatArgs.contentHashCode()
            return result
        }

    }
}
