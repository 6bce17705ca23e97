/*
 * Status pill that shows a text label and an icon for a three-way checked value (true, false or
 * null), plus a looping loader animation while loading. setChecked and setLoading act only when
 * the value changes, and both can end in updateStatusIcon. That method picks the icon, its
 * visibility and which side of the icon the text sits on. Loading hides the text and plays a
 * loader animation tinted with the current tint; leaving loading restores the icon for the stored
 * checked value. setTint colours both the icon and the wrapped background.
 */
package ru.syrelio.ui.kit;

import androidx.core.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.SystemAnimationsEnabledLottieView;
import com.vtaxi.app.R;

import java.util.HashMap;

import unnamed.AccessibilityUtil;
import unnamed.ColorFilterCallback;
import unnamed.ColorFilterProperties;
import unnamed.Equality;
import unnamed.FrameInfo;
import unnamed.KeyPathMatcher;
import unnamed.LottieView;
import unnamed.Rx;
import unnamed.SimpleValueCallback;
import unnamed.UnreachableStateException;

public final class DriverStatusView extends LinearLayout {
    public Boolean checked;
    public boolean loading;
    public HashMap viewCache;

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * While loading, the image resource is left alone so the running animation is not replaced;
     * only visibility and text position change. The icon itself is applied when setLoading(false)
     * calls back here.
     */
    public final void updateStatusIcon(Boolean state) {
        if (Equality.areEqual(state, Boolean.valueOf(true))) {
            if (!this.loading) {
                SystemAnimationsEnabledLottieView iconImage = (SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage);
                iconImage.setImageResource(R.drawable.ic_done_24);
            }
            SystemAnimationsEnabledLottieView iconImage = (SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage);
            iconImage.setVisibility(View.VISIBLE);
            // Removing statusText and re-adding it at index 0 puts the text before the icon for
            // true; the false branch re-adds it at the end, after the icon.
            removeView((TextView) findCachedView(R.id.statusText));
            addView((TextView) findCachedView(R.id.statusText), 0);
        } else if (Equality.areEqual(state, Boolean.valueOf(false))) {
            if (!this.loading) {
                SystemAnimationsEnabledLottieView iconImage = (SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage);
                iconImage.setImageResource(R.drawable.ic_clear_24);
            }
            SystemAnimationsEnabledLottieView iconImage = (SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage);
            iconImage.setVisibility(View.VISIBLE);
            removeView((TextView) findCachedView(R.id.statusText));
            addView((TextView) findCachedView(R.id.statusText));
        } else if (state == null) {
            if (!this.loading) {
                SystemAnimationsEnabledLottieView iconImage = (SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage);
                // Resource 0 clears the image for the null state, and GONE then hides the icon so
                // it takes no space.
                iconImage.setImageResource(0);
            }
            SystemAnimationsEnabledLottieView iconImage = (SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage);
            iconImage.setVisibility(View.GONE);
        } else {
            // This cannot be reached for a Boolean argument, since every value is true, false or
            // null.
            throw new UnreachableStateException();
        }
    }

    public final Boolean getChecked() {
        return this.checked;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final CharSequence getStatus() {
        TextView textView = (TextView) findCachedView(R.id.statusText);
        return textView.getText();
    }

    public final int getTint() {
        SystemAnimationsEnabledLottieView iconImage = (SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage);
        ColorStateList imageTintList = Rx.getImageTintList(iconImage);
        // This reads the default colour of the icon's tint list; with no tint list the tint is
        // reported as 0.
        Integer defaultColor = imageTintList != null ? Integer.valueOf(imageTintList.getDefaultColor()) : null;
        if (defaultColor != null) {
            return defaultColor.intValue();
        }
        return 0;
    }

    public final void setChecked(Boolean checked) {
        // The comparison is null-safe, so switching between null and a Boolean counts as a change;
        // accessibility is notified before the icon is updated.
        if (!Equality.areEqual(checked, this.checked)) {
            this.checked = checked;
            AccessibilityUtil.notifyChanged(this, null);
            updateStatusIcon(checked);
        }
    }

    public final void setLoading(boolean loading) {
        if (loading != this.loading) {
            this.loading = loading;
            TextView textView = (TextView) findCachedView(R.id.statusText);
            // INVISIBLE keeps the text's space while the loader runs, so the pill keeps its width.
            textView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
            if (loading) {
                ((SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage)).setAnimation(R.raw.asset_loader_24);
                LottieView lottieView = (SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage);
                KeyPathMatcher keyPath = new KeyPathMatcher("**");
                ColorFilter colorFilterProperty = ColorFilterProperties.COLOR_FILTER;
                // Tints every layer of the loader animation with the current icon tint
                ColorFilterCallback colorFilterCallback = new ColorFilterCallback() {
                    @Override
                    public Object getValue(FrameInfo frameInfo) {
                        // getTint is read each time the callback is asked for a value, so a
                        // setTint during loading also changes the loader colour.
                        return new PorterDuffColorFilter(DriverStatusView.this.getTint(), PorterDuff.Mode.SRC_IN);
                    }
                };
                lottieView.lottieDrawable.addValueCallback(keyPath, colorFilterProperty, new SimpleValueCallback(lottieView, colorFilterCallback));
                ((SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage)).setRepeatCount(-1);
                ((SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage)).g();
                // Returning here keeps updateStatusIcon from running while loading; it runs only
                // when loading switches off.
                return;
            }
            updateStatusIcon(this.checked);
        }
    }

    public final void setStatus(CharSequence charSequence) {
        if (!Equality.areEqual(charSequence, ((TextView) findCachedView(R.id.statusText)).getText())) {
            TextView textView = (TextView) findCachedView(R.id.statusText);
            textView.setText(charSequence);
        }
    }

    public final void setTint(int tint) {
        SystemAnimationsEnabledLottieView iconImage = (SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage);
        ColorStateList imageTintList = Rx.getImageTintList(iconImage);
        Integer defaultColor = imageTintList != null ? Integer.valueOf(imageTintList.getDefaultColor()) : null;
        // Work is skipped when the icon already has this default tint; otherwise both the icon
        // tint list and the background are set to the single colour.
        if (defaultColor == null || defaultColor.intValue() != tint) {
            SystemAnimationsEnabledLottieView tintedIcon = (SystemAnimationsEnabledLottieView) findCachedView(R.id.iconImage);
            Rx.setImageTintList(tintedIcon, ColorStateList.valueOf(tint));
            Rx.setDrawableTint(getBackground(), tint);
        }
    }

    public DriverStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.driverStatusViewStyle);
        View.inflate(context, R.layout.ui_kit_view_driver_status, this);
        // The view starts in the null state, with no icon image and the icon hidden.
        updateStatusIcon(null);
        // DrawableCompat.wrap returns a drawable that can be tinted across API levels, and setTint
        // later applies its colour to this background.
        setBackground(DrawableCompat.wrap(getBackground()));
        ((TextView) findCachedView(R.id.statusText)).setSelected(true);
    }
}
