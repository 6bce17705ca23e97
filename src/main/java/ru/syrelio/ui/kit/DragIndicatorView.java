/*
 * Image view whose background shows an up or down arrow drawable for a bottom sheet's state. The
 * constructor reads both icons from styled attributes, and each setter falls back to a built-in
 * arrow when given null. setupWithBottomSheet registers a callback that switches the background to
 * the down icon when the sheet expands and to the up icon when it collapses.
 */
package ru.syrelio.ui.kit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.vtaxi.app.R;

import unnamed.ColorResolver2;
import unnamed.ResourceStyleables;

public final class DragIndicatorView extends AppCompatImageView {
    public Drawable iconUp;
    public Drawable iconDown;

    public final Drawable getIconDown() {
        return this.iconDown;
    }

    public final Drawable getIconUp() {
        return this.iconUp;
    }

    /**
     * A null argument selects ic_arrow_down_12. The down icon is only stored here, because it is
     * shown only after the sheet expands.
     */
    public final void setIconDown(Drawable drawable) {
        if (drawable == null) {
            drawable = ColorResolver2.resolveDrawable(getContext(), R.drawable.ic_arrow_down_12);
        }
        this.iconDown = drawable;
    }

    /**
     * Unlike setIconDown, this also shows the icon at once as the background, so the view starts
     * in the up-arrow state; null selects ic_arrow_up_12.
     */
    public final void setIconUp(Drawable drawable) {
        if (drawable == null) {
            this.iconUp = ColorResolver2.resolveDrawable(getContext(), R.drawable.ic_arrow_up_12);
            setBackground(this.iconUp);
            return;
        }
        setBackground(drawable);
        this.iconUp = drawable;
    }

    public final void setupWithBottomSheet(BottomSheetBehavior<NestedScrollView> bottomSheetBehavior) {
        BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float slideOffset) {
            }

            @Override
            public void onStateChanged(View view, int newState) {
                // 3 = expanded, 4 = collapsed
                if (newState == 3) {
                    // The icons are read through the getters at each state change, so icons
                    // replaced after setup are picked up.
                    DragIndicatorView.this.setBackground(DragIndicatorView.this.getIconDown());
                }
                if (newState == 4) {
                    DragIndicatorView.this.setBackground(DragIndicatorView.this.getIconUp());
                }
            }
        };
        // addBottomSheetCallback skips a callback that is already registered.
        bottomSheetBehavior.addBottomSheetCallback(callback);
    }

    public DragIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.dragIndicatorViewStyle);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceStyleables.DRAG_INDICATOR_VIEW, R.attr.dragIndicatorViewStyle, 0);
        // The up icon is set first and becomes the initial background; both icons fall back to the
        // default arrows when their attribute is absent.
        setIconUp(obtainStyledAttributes.getDrawable(2));
        setIconDown(obtainStyledAttributes.getDrawable(1));
        obtainStyledAttributes.recycle();
    }
}
