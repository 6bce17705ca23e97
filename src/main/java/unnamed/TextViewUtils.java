package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Sets a text view's text only when it differs from what the view shows (compared as plain
 * text), so an unchanged render leaves the view (its selection, layout) alone. The callers use
 * the names setText, setTextIfChanged and setTextIfDiffer for it.
 */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    public static void setTextIfChanged(TextView view, CharSequence text) {
        if (!TextUtils.equals(String.valueOf(view.getText()), text == null ? "" : text.toString())) {
            view.setText(text);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        setTextIfChanged(view, text);
    }

    public static void setTextIfDiffer(TextView view, CharSequence text) {
        setTextIfChanged(view, text);
    }
}
