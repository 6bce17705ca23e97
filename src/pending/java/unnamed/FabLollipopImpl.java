/*
 * Floating action button behavior for platforms with native elevation. Changes to elevation
 * install a StateListAnimator that animates elevation and translationZ for the pressed, hovered,
 * focused, enabled and disabled states. API 21 gets no animator; there, onStateChanged sets the
 * values directly. Shadow padding depends on the shadow delegate's compatPadding flag and on
 * whether bounds expand for accessibility. The compat-shadow, detach and tint hooks are left
 * empty.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class FabLollipopImpl extends FabImpl {
    public FabLollipopImpl(FloatingActionButton floatingActionButton, ShadowDelegate shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    @Override
    public float getElevation() {
        return this.view.getElevation();
    }

    @Override
    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // API 21 gets no state animator; refreshDrawableState starts a new state pass, and
        // onStateChanged handles API 21 by setting the values directly.
        if (Build.VERSION.SDK_INT == 21) {
            this.view.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // The first state set that matches wins, so pressed is checked before hovered or
            // focused, and the empty set is last so it matches anything left.
            stateListAnimator.addState(FabImpl.PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(FabImpl.HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabImpl.FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(FabImpl.HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList<>();
            // In the plain enabled state, elevation jumps at once, then translationZ runs down to
            // 0 over 100 ms.
            arrayList.add(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0L));
            // On API 22 to 24, an extra step first animates translationZ to its current value for
            // 100 ms, which delays the drop to zero.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                arrayList.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{this.view.getTranslationZ()}).setDuration(100L));
            }
            arrayList.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100L));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FabImpl.ELEVATION_ANIM_INTERPOLATOR);
            stateListAnimator.addState(FabImpl.ENABLED_STATE_SET, animatorSet);
            // In the disabled state, elevation and translationZ both go to 0.
            stateListAnimator.addState(FabImpl.EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            this.view.setStateListAnimator(stateListAnimator);
        }
        if (shouldAddPadding()) {
            updatePadding();
            throw null;
        }
    }

    @Override
    public boolean shouldAddPadding() {
        // Padding is added when compatPadding is set or when bounds do not expand for
        // accessibility.
        return ((FloatingActionButton.ShadowDelegateImpl) this.shadowDelegate).this$0.compatPadding || !expandsBoundsForAccessibility();
    }

    @Override
    public void getShadowPadding(Rect rect) {
        if (((FloatingActionButton.ShadowDelegateImpl) this.shadowDelegate).this$0.compatPadding) {
            // With compatPadding set, the base class computes the padding.
            super.getShadowPadding(rect);
        } else if (expandsBoundsForAccessibility()) {
            // Bounds already expanded for accessibility get no extra shadow padding.
            rect.set(0, 0, 0, 0);
        } else {
            // Integer division truncates toward zero. For example, a size of 56 gives -28 on every
            // side, and 55 gives -27.
            int sizeDimension = (0 - this.view.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        }
    }

    @Override
    public void onCompatShadowReset() {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public boolean requiresShadowPadding() {
        return false;
    }

    @Override
    public void onTintChanged(ColorStateList colorStateList) {
    }

    @Override
    public void onPaddingUpdated() {
        updatePadding();
        throw null;
    }

    @Override
    public void onStateChanged(int[] stateSet) {
        if (Build.VERSION.SDK_INT == 21) {
            // On API 21, an enabled view gets the base elevation plus a translationZ chosen in
            // order: pressed, then focused or hovered, else 0. A disabled view gets 0 for both.
            if (this.view.isEnabled()) {
                this.view.setElevation(this.elevation);
                if (this.view.isPressed()) {
                    this.view.setTranslationZ(this.pressedTranslationZ);
                } else if (this.view.isFocused() || this.view.isHovered()) {
                    this.view.setTranslationZ(this.hoveredFocusedTranslationZ);
                } else {
                    this.view.setTranslationZ(0.0f);
                }
            } else {
                this.view.setElevation(0.0f);
                this.view.setTranslationZ(0.0f);
            }
        }
    }

    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Elevation jumps immediately with duration 0, while translationZ animates over 100 ms;
        // both start together.
        animatorSet.play(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
        animatorSet.setInterpolator(FabImpl.ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }
}
