package unnamed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** AppCompat's ContextThemeWrapper that keeps its theme's resource id readable. */
public class ThemedContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemedContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
