package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Text updates that leave a view alone when nothing changed, so that a redraw of the same state
 * does not move the cursor or restart text watchers.
 */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    public static void setTextIfChanged(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    public static void updateText(TextView view, CharSequence text) {
        setTextIfChanged(view, text);
    }

    /** Sets a changed text and keeps the cursor where it was, as far as the new text allows. */
    public static void setTextPreservingSelection(EditText view, CharSequence text) {
        if (TextUtils.equals(view.getText(), text)) {
            return;
        }
        int selection = view.getSelectionEnd();
        view.setText(text);
        int length = view.getText().length();
        view.setSelection(Math.max(0, Math.min(selection, length)));
    }

    public static void updateInputText(EditText view, CharSequence text) {
        setTextPreservingSelection(view, text);
    }

    public static void setStartDrawable(TextView view, Drawable drawable) {
        Drawable[] current = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, current[1], current[2], current[3]);
    }
}
