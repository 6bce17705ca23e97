// Stand-in for redmadrobot inputmask (com.redmadrobot.inputmask), which no registry serves: a text
// watcher that formats an EditText's text by a mask such as "[00]{.}[00]{.}[0000]" and reports the
// formatted and extracted values. In the mask, [..] holds slots (0 digit, 9 optional digit, A letter,
// a optional letter, _ letter or digit, - optional letter or digit), {..} fixed characters that are
// part of the extracted value, any other character a fixed character that is not. Affine formats and
// custom notations are not supported (the app passes none).
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy;
import java.util.ArrayList;
import java.util.List;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private static final class Token {
        final char c;
        final boolean slot;
        final boolean optional;
        final boolean extracted;

        Token(char c, boolean slot, boolean optional, boolean extracted) {
            this.c = c;
            this.slot = slot;
            this.optional = optional;
            this.extracted = extracted;
        }

        boolean accepts(char ch) {
            switch (c) {
                case '0': case '9': return Character.isDigit(ch);
                case 'A': case 'a': return Character.isLetter(ch);
                default: return Character.isLetterOrDigit(ch);
            }
        }
    }

    private final List<Token> tokens = new ArrayList<>();
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private boolean editing;

    public MaskedTextChangedListener(String primaryFormat, List<String> affineFormats, List<?> customNotations,
                                     AffinityCalculationStrategy strategy, boolean autocomplete, boolean autoskip,
                                     EditText field, TextWatcher listener, ValueListener valueListener) {
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
        char mode = 0;
        for (char ch : primaryFormat.toCharArray()) {
            if (mode == 0 && (ch == '[' || ch == '{')) {
                mode = ch;
            } else if ((mode == '[' && ch == ']') || (mode == '{' && ch == '}')) {
                mode = 0;
            } else if (mode == '[') {
                tokens.add(new Token(ch, true, ch == '9' || ch == 'a' || ch == '-', true));
            } else {
                tokens.add(new Token(ch, false, false, mode == '{'));
            }
        }
    }

    /** Formats text by the mask: [formatted, extracted, "1" when every required slot is filled]. */
    String[] apply(String text) {
        StringBuilder out = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int i = 0;
        boolean filled = true; // each token processed writes one character
        for (Token token : tokens) {
            if (!token.slot) {
                if (i < text.length() || (autocomplete && out.length() > 0)) {
                    out.append(token.c);
                    if (token.extracted) extracted.append(token.c);
                    if (i < text.length() && text.charAt(i) == token.c) i++;
                    continue;
                }
                break;
            }
            while (i < text.length() && !token.accepts(text.charAt(i))) i++;
            if (i >= text.length()) {
                if (!token.optional) filled = false;
                break;
            }
            out.append(text.charAt(i));
            extracted.append(text.charAt(i));
            i++;
        }
        if (filled) {
            for (Token token : tokens.subList(out.length(), tokens.size())) {
                if (token.slot && !token.optional) filled = false;
            }
        }
        return new String[] {out.toString(), extracted.toString(), filled ? "1" : ""};
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) return;
        String[] result = apply(s.toString());
        if (!result[0].equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), result[0]);
            editing = false;
            if (field != null) field.setSelection(Math.min(result[0].length(), field.length()));
        }
        if (listener != null) listener.afterTextChanged(s);
        if (valueListener != null) valueListener.onTextChanged(!result[2].isEmpty(), result[1], result[0]);
    }

    /** On focus, with autocomplete, the field's text is formatted by the mask (its leading fixed characters appear). */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && autocomplete && field != null) {
            afterTextChanged(field.getText());
        }
    }
}
