/*
 * Android InputFilter whose maxLength field acts as a mode selector. Mode 0 caps the text at the
 * bound item's own maxLength, and mode 1 validates insertions against the item's input type. state
 * must be an ItemViewHolder whose item is a TextItem, and any other mode throws. Returning null
 * accepts the edit unchanged, while returning the empty string rejects the inserted characters.
 */
package unnamed;
import kotlin.text.Regex;

import android.text.InputFilter;
import android.text.Spanned;

public final class LengthInputFilter
        implements InputFilter {
    public final int maxLength;
    public final Object state;

    public LengthInputFilter(int _maxLength, Object _state) {
        maxLength = _maxLength;
        state = _state;
    }

    @Override
    public final CharSequence filter(
            CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        int mode = this.maxLength;
        // Starts as a rejection; only the paths that accept the edit change it to null.
        CharSequence result = "";
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            int ordinal = ((TextItem) ((ItemViewHolder) state).getItem())
                    .inputType.ordinal();
            // Input type ordinal 1 accepts only all-digit insertions, ordinal 0 checks a regular
            // expression, and any other ordinal throws.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new UnreachableStateException();
                }
                boolean retval = true;
                // An empty source, as in a deletion, passes this loop and is accepted.
                for (int i = 0; i < source.length(); i++) {
                    if (!Character.isDigit(source.charAt(i))) {
                        retval = false;
                        break;
                    }
                }
                if (retval) {
                    result = null;
                }
            } else {
                Regex regExp = ((TextItem) ((ItemViewHolder) state).getItem()).regexp;
                // Without a pattern, every change is accepted.
                if (regExp == null) {
                    return null;
                }
                // Tests the text as it would read after the edit: dest before the replaced range,
                // then the new characters, then dest after the range.
                if (regExp.matches(new StringBuilder()
                        .append(dest, 0, dstart)
                        .append(source, start, end)
                        .append(dest, dend, dest.length()).toString())) {
                    result = null;
                }
            }
            return result;
        }
        // Number of characters that still fit into the field
        int keep = ((TextItem) ((ItemViewHolder) state).getItem()).maxLength
                - (dest.length() - (dend - dstart));
        // Example: maxLength 10, dest length 8 and 2 chars replaced gives keep = 10 - 6 = 4.
        if (keep > 0) {
            // If all end - start new characters fit, null keeps them. If keep is 0 or less, the
            // empty result drops the insertion.
            if (keep >= end - start) {
                result = null;
            } else {
                // Otherwise only the first keep characters are kept; with keep 4 and start 2, that
                // is source[2..6).
                int index = keep + start;
                int edgeChar = index - 1;
                // If the cut would split a surrogate pair, it is moved back by one character. If
                // that would leave nothing, the whole insertion is rejected.
                if (Character.isHighSurrogate(source.charAt(edgeChar))) {
                    if (edgeChar == start) {
                        return result;
                    }
                    index = edgeChar;
                }
                result = source.subSequence(start, index);
            }
        }
        return result;
    }
}
