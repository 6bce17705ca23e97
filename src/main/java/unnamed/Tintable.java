package unnamed;

import android.graphics.drawable.Drawable;

/** A drawable that wraps another one, which can be read and replaced. */
public interface Tintable {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
