/*
 * Shows text in upper case using the locale read from the context's resource configuration, while
 * the underlying text stays unchanged and focus changes do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformationMethod implements TransformationMethod {
    /**
     * Set once by the constructor, so a later configuration change does not reach it unless the
     * field is reassigned.
     */
    public Locale locale;

    public AllCapsTransformationMethod(Context context) {
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A null source yields null rather than an empty string.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
        Rect previouslyFocusedRect) {
    }
}
