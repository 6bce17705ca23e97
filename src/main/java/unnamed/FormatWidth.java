/*
 * Formatting width styles, each with a plain and a standalone form.
 */
package unnamed;

public enum FormatWidth
{
    FULL,

    FULL_STANDALONE,

    SHORT,

    SHORT_STANDALONE,

    NARROW,

    NARROW_STANDALONE
}
