/*
 * Abstract panel that exposes its context and setters for its expanded and visible state. It also
 * declares a listener type for changes, a margin layout params type that carries a gravity value,
 * and a deprecated hidden listener.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class SlidingPanelBase {

    public interface OnChangedListener {
        void onChanged(boolean z);
    }

    public abstract Context getContext();

    public abstract void setExpanded(boolean z);

    public abstract void setVisible(boolean z);

    public static class ContentLayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Stays 0 unless a constructor sets it.
         */
        public int gravity = 0;

        public ContentLayoutParams(int i, int i2) {
            super(i, i2);
            // Gravity.START | Gravity.CENTER_VERTICAL
            this.gravity = 8388627;
        }

        public ContentLayoutParams(ContentLayoutParams contentLayoutParams) {
            super(contentLayoutParams);
            // Gravity is copied here because the margin copy in super does not carry it.
            this.gravity = contentLayoutParams.gravity;
        }

        public ContentLayoutParams(ViewGroup.LayoutParams layoutParams) {
            // Plain layout params carry no gravity, so gravity stays 0.
            super(layoutParams);
        }

        public ContentLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, SlidingPanelStyles.ATTRS);
            // Gravity comes from the first attribute of SlidingPanelStyles.ATTRS, with 0 as the
            // default. The TypedArray is recycled after reading, as Android requires.
            this.gravity = obtainStyledAttributes.getInt(0, 0);
            obtainStyledAttributes.recycle();
        }
    }

    @Deprecated
    public abstract static class OnHiddenListener {
        public abstract void onHidden();
    }
}
