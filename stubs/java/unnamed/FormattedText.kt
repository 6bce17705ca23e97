package unnamed

/**
 * Stand-in for the input-mask library's caret string, as the project's copies (CharCursor,
 * MaskFormatter) read it: a text, the caret's position in it and the caret's direction. The
 * cursor reads the caret as the end of what it may skip: a forward caret stops before it
 * (Strict), a backward one takes it in (Inclusive).
 */
data class FormattedText(val text: String, val caretPosition: Int, val direction: Direction) {
    val end: Int get() = caretPosition

    val mode: Mode get() = if (direction is Direction.Forward) Mode.Strict else Mode.Inclusive

    sealed class Mode {
        object Strict : Mode()
        object Inclusive : Mode()
    }

    sealed class Direction {
        class Forward(val autocomplete: Boolean) : Direction()
        class Backward(val autoskip: Boolean) : Direction()
    }
}
