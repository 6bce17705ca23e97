/*
 * Provides static helpers for TextView and EditText. Three of them replace a single relative
 * compound drawable while keeping the other three. The other two set text only when it differs in
 * a way that matters, and report whether they did. For the comparison, blank text on either side
 * is treated as absent.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

public final class ViewCompat {
    public static final void setEndDrawable(TextView associateWith, Drawable drawable) {
        // getCompoundDrawablesRelative returns start, top, end and bottom at indexes 0 to 3.
        Drawable[] drawables = associateWith.getCompoundDrawablesRelative();

        // setCompoundDrawablesRelative uses the drawable's existing bounds, so empty bounds are
        // first set to the intrinsic size to keep it visible.
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        }

        associateWith.setCompoundDrawablesRelative(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public static final void setStartDrawable(TextView associateWith, Drawable drawable) {
        Drawable[] drawables = associateWith.getCompoundDrawablesRelative();

        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        }

        associateWith.setCompoundDrawablesRelative(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public static final void setTopDrawable(TextView associateWith, Drawable drawable) {
        Drawable[] drawables = associateWith.getCompoundDrawablesRelative();

        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        }

        associateWith.setCompoundDrawablesRelative(drawables[0], drawable, drawables[2], drawables[3]);
    }

    public static final boolean setTextPreservingSelection(EditText associateWith, CharSequence value) {
        String text = associateWith.getText().toString();

        // Blank text on either side counts as no text.
        CharSequence other = null;

        if (!StringUtils.isBlank(text)) {
            other = text;
        }

        CharSequence charSequence = value;

        if (value != null && StringUtils.isBlank(value)) {
            charSequence = null;
        }

        // For example, current text of "  " and a value of "" both count as absent, so nothing is
        // set and the method returns false.
        boolean replacingContents = !Equality.areEqual(other, charSequence);

        if (replacingContents) {
            int selectionStart = associateWith.getSelectionStart();
            int selectionEnd = associateWith.getSelectionEnd();

            associateWith.setText(value);

            // The old selection is kept if it still fits. For example, changing "hello" with 2..4
            // selected to "hi" puts the cursor at 2, the new length.
            if (selectionEnd <= (value != null ? value.length() : 0)) {
                associateWith.setSelection(selectionStart, selectionEnd);
            } else {
                associateWith.setSelection(value != null ? value.length() : 0);
            }
        }

        return replacingContents;
    }

    public static final boolean setTextIfChanged(TextView associateWith, CharSequence value) {
        String text = associateWith.getText().toString();

        CharSequence other = null;

        if (!StringUtils.isBlank(text)) {
            other = text;
        }

        CharSequence charSequence = value;

        if (value != null && StringUtils.isBlank(value)) {
            charSequence = null;
        }

        // Unlike setTextPreservingSelection, this leaves selection and cursor handling to setText.
        boolean replacingContents = !Equality.areEqual(other, charSequence);

        if (replacingContents) {
            associateWith.setText(value);
        }

        return replacingContents;
    }
}
