package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/** A text view's compound drawables as the purchases rows set them. */
public final class TextViewDrawables {
    private TextViewDrawables() {
    }

    /** The drawable above the text (at its own size); the other sides are cleared. */
    public static void setTopDrawable(TextView view, Drawable drawable) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
    }
}
