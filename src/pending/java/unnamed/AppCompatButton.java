/*
 * Button that adds background tinting, compound drawable tinting and backported text auto-sizing
 * on top of the platform widget. The constructor creates two helpers. The background helper
 * handles tint lists, tint modes and background changes. The auto-size helper handles compound
 * drawable tint, text appearance, all-caps and auto-size settings. Most overrides call the
 * platform method first and then let a helper reapply its state, and auto-size calls go to the
 * platform when FrameworkSupport.frameworkAutoSize is set and to the helper's config otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.appsflyer.R;

public class AppCompatButton extends Button implements TintableBackground, FrameworkSupport, TintableCompoundDrawables {
    public final BackgroundTintHelper backgroundHelper;
    public final AutoSizeTextHelper autoSizeHelper;

    public AppCompatButton(Context context, AttributeSet attrs) {
        // Uses the theme's buttonStyle attribute as the default style.
        this(context, attrs, R.attr.buttonStyle);
    }

    public AppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super runs, so the view is built with the wrapped context,
        // and the theme check then uses the resulting getContext().
        super(ThemeContextWrapper.wrap(context), attrs, defStyleAttr);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        // The helpers are assigned only after super returns. Any override that super's constructor
        // calls runs while both fields are still null, which is why most overrides null-check
        // them.
        backgroundHelper = new BackgroundTintHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        autoSizeHelper = new AutoSizeTextHelper(this);
        autoSizeHelper.loadFromAttributes(attrs, defStyleAttr);
        // Compound tint is applied once the attributes are loaded, so tint set in XML takes effect
        // at once.
        autoSizeHelper.applyCompoundDrawablesTint();
    }

    public void setSupportAllCaps(boolean allCaps) {
        // setAllCaps goes straight to the helper's text view.
        if (autoSizeHelper != null) {
            autoSizeHelper.textView.setAllCaps(allCaps);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Tints are reapplied after every drawable state change, so state-dependent tint colors
        // follow states such as pressed or focused.
        if (backgroundHelper != null) {
            backgroundHelper.applyBackgroundTint();
        }
        if (autoSizeHelper != null) {
            autoSizeHelper.applyCompoundDrawablesTint();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            // The helper is notified only after the platform has set the new background.
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundDrawable();
        }
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundTintList(tint);
        }
    }

    @Override
    public ColorStateList getSupportBackgroundTintList() {
        return backgroundHelper != null ? backgroundHelper.getBackgroundTintList() : null;
    }

    @Override
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundHelper != null) {
            backgroundHelper.setBackgroundTintMode(tintMode);
        }
    }

    @Override
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundHelper != null ? backgroundHelper.getBackgroundTintMode() : null;
    }

    @Override
    public void setSupportCompoundDrawablesTintList(ColorStateList tintList) {
        // Unlike the background methods, the compound tint methods dereference the helper without
        // a check, so they require a fully constructed view.
        autoSizeHelper.setCompoundDrawablesTintList(tintList);
        autoSizeHelper.applyCompoundDrawablesTint();
    }

    public ColorStateList getSupportCompoundDrawablesTintList() {
        // compoundTint is null until a tint is set, and the getter then returns null.
        TintInfo tintInfo = autoSizeHelper.compoundTint;
        return tintInfo != null ? tintInfo.tintList : null;
    }

    @Override
    public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode tintMode) {
        autoSizeHelper.setCompoundDrawablesTintMode(tintMode);
        autoSizeHelper.applyCompoundDrawablesTint();
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        TintInfo tintInfo = autoSizeHelper.compoundTint;
        return tintInfo != null ? tintInfo.tintMode : null;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The helper reapplies appearance attributes after the platform has applied its own.
        if (autoSizeHelper != null) {
            autoSizeHelper.applyTextAppearance(context, resId);
        }
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback callback) {
        // The callback is wrapped before the platform receives it.
        super.setCustomSelectionActionModeCallback(Rx.wrapActionModeCallback(this, callback));
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text is resized on change only by the backport and only while auto-size is enabled,
        // since the platform resizes by itself when it supports auto-size.
        if (autoSizeHelper != null && !FrameworkSupport.frameworkAutoSize && autoSizeHelper.isAutoSizeEnabled()) {
            autoSizeHelper.autoSizeConfig.autoSizeText();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // On layout the backport resizes whenever the platform doesn't handle auto-size, without
        // checking isAutoSizeEnabled at this point.
        if (autoSizeHelper != null && !FrameworkSupport.frameworkAutoSize) {
            autoSizeHelper.autoSizeConfig.autoSizeText();
        }
    }

    @Override
    public void setAutoSizeTextTypeWithDefaults(int type) {
        // Each auto-size setter goes either to the platform or to the helper, never to both.
        if (FrameworkSupport.frameworkAutoSize) {
            super.setAutoSizeTextTypeWithDefaults(type);
        } else if (autoSizeHelper != null) {
            autoSizeHelper.setAutoSizeDefaults(type);
        }
    }

    @Override
    public void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) throws IllegalArgumentException {
        if (FrameworkSupport.frameworkAutoSize) {
            super.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        } else if (autoSizeHelper != null) {
            autoSizeHelper.setupAutoSizeUniform(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        }
    }

    @Override
    public void setAutoSizeTextTypeUniformWithPresetSizes(int[] presetSizes, int unit) throws IllegalArgumentException {
        if (FrameworkSupport.frameworkAutoSize) {
            super.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
        } else if (autoSizeHelper != null) {
            autoSizeHelper.setAutoSizePresetSizes(presetSizes, unit);
        }
    }

    @Override
    public int getAutoSizeTextType() {
        boolean isUniform = true;
        if (FrameworkSupport.frameworkAutoSize) {
            // The platform type is reduced to 1 (uniform) or 0 (none), and any value other than 1
            // reports 0.
            if (super.getAutoSizeTextType() != 1) {
                isUniform = false;
            }
            return isUniform ? 1 : 0;
        } else if (autoSizeHelper != null) {
            return autoSizeHelper.autoSizeConfig.autoSizeType;
        } else {
            return 0;
        }
    }

    @Override
    public int getAutoSizeStepGranularity() {
        if (FrameworkSupport.frameworkAutoSize) {
            return super.getAutoSizeStepGranularity();
        }
        // Backport sizes are stored as floats and rounded, so a step of 2.5 reports 3, and -1
        // means there is no helper.
        return autoSizeHelper != null ? Math.round(autoSizeHelper.autoSizeConfig.stepGranularity) : -1;
    }

    @Override
    public int getAutoSizeMinTextSize() {
        if (FrameworkSupport.frameworkAutoSize) {
            return super.getAutoSizeMinTextSize();
        }
        return autoSizeHelper != null ? Math.round(autoSizeHelper.autoSizeConfig.minTextSize) : -1;
    }

    @Override
    public int getAutoSizeMaxTextSize() {
        if (FrameworkSupport.frameworkAutoSize) {
            return super.getAutoSizeMaxTextSize();
        }
        return autoSizeHelper != null ? Math.round(autoSizeHelper.autoSizeConfig.maxTextSize) : -1;
    }

    @Override
    public int[] getAutoSizeTextAvailableSizes() {
        if (FrameworkSupport.frameworkAutoSize) {
            return super.getAutoSizeTextAvailableSizes();
        }
        // An empty array, not null, is returned when there is no helper.
        return autoSizeHelper != null ? autoSizeHelper.autoSizeConfig.availableSizes : new int[0];
    }

    @Override
    public void setTextSize(int unit, float size) {
        if (FrameworkSupport.frameworkAutoSize) {
            super.setTextSize(unit, size);
        } else if (autoSizeHelper != null && !FrameworkSupport.frameworkAutoSize && !autoSizeHelper.isAutoSizeEnabled()) {
            autoSizeHelper.autoSizeConfig.applyTextSize(unit, size);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports the platform Button class name, so accessibility services treat this view as a
        // standard button.
        event.setClassName(Button.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(Button.class.getName());
    }
}
