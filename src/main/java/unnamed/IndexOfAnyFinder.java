/*
 * Finds the first of a set of characters in a text, starting from a given index.
 */
package unnamed;
import kotlin.text.StringsKt;

public final class IndexOfAnyFinder extends Lambda implements Function2<CharSequence, Integer, Pair3<? extends Integer, ? extends Integer>> {
    public final char[] chars;
    public final boolean ignoreCase;

    public IndexOfAnyFinder(char[] chars, boolean ignoreCase) {
        super(2);
        this.chars = chars;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public Object invoke(Object receiver, Object startIndex) {
        int index = StringsKt.indexOfAny((CharSequence) receiver, this.chars, ((Number) startIndex).intValue(), this.ignoreCase);
        // A negative index means nothing was found and gives null; a hit pairs its index with
        // length 1, because each match is one character.
        return index < 0 ? null : new Pair3<>(index, 1);
    }
}
