/*
 * Walks a FormattedText by a mutable position: next returns the character there and advances, or
 * gives null past the text; hasNext and isSkippable compare the position with end.
 */
package unnamed

internal open class CharCursor(private val source: FormattedText, var position: Int = 0) {

    open fun isSkippable(): Boolean = when (source.mode) {
        is FormattedText.Mode.Strict -> position < source.end
        is FormattedText.Mode.Inclusive -> position <= source.end || (position == 0 && source.end == 0)
    }

    open fun next(): Char? {
        return if (position >= source.text.length) {
            null
        } else {
            source.text.toCharArray()[position++]
        }
    }

    open fun hasNext(): Boolean = position < source.end
}
