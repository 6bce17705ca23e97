/*
 * Draws a set of filled circles that repeatedly expand and fade from the view's centre, with the
 * circles staggered in time. Each circle has a radius and an alpha slot in radii and alphas, and
 * onDraw reads these every frame. One infinitely repeating 0→1 animator per circle runs with a
 * staggered start delay, and each gets an update listener that holds its delay, index and this
 * view. Attaching starts or resumes the set, detaching pauses it, and visibility changes pause or
 * resume it. Measuring forces a square shape, which onDraw depends on.
 */
package ru.syrelio.ui.kit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.PulseInterpolators;
import unnamed.PulseUpdateListener;
import unnamed.ResourceStyleables;
import unnamed.ViewIds;

public final class PulseView extends View {

	public final int pulseCount;
	public final long duration;
	public final float maxAlpha;

	public final Paint paint;

	public final float[] radii;
	public final float[] alphas;

	public final AnimatorSet animatorSet;

	public PulseView(final Context context, final AttributeSet attrs) {
		super(context, attrs, R.attr.pulseViewStyle);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		// Widget_Pulse supplies defaults when neither the layout nor the theme attribute sets a
		// value.
		final TypedArray array = context.obtainStyledAttributes(
				attrs,
				ResourceStyleables.PULSE_VIEW,
				R.attr.pulseViewStyle,
				R.style.Widget_Pulse
		);
		// Defaults are 4 circles, 3000 ms, white and a maximum alpha of 1. A negative count fails
		// at the array allocations below; a count of 0 gives empty arrays and an empty set.
		pulseCount = array.getInt(1, 4);
		duration = array.getInt(4, 3000);
		paint.setColor(array.getColor(0, Color.WHITE));
		maxAlpha = array.getFloat(2, 1.0F);

		radii = new float[pulseCount];
		for (int i = 0; i < pulseCount; i++) {
			radii[i] = 0.0F;
		}

		// Every circle starts fully opaque at maxAlpha.
		alphas = new float[pulseCount];
		for (int i = 0; i < pulseCount; i++) {
			alphas[i] = maxAlpha;
		}
		array.recycle();


		final AnimatorSet set = new AnimatorSet();
		final List<Animator> animatorList = new ArrayList<>(pulseCount);
		for (int i = 0; i < pulseCount; i++) {
			// Pulses are spread evenly over one animation period
			final long delay = (duration * i) / pulseCount;
			final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setRepeatMode(ValueAnimator.RESTART);
			animator.setDuration(duration);
			animator.setStartDelay(delay);
			animator.addUpdateListener(new PulseUpdateListener(delay, i, this));
			animatorList.add(animator);
		}
		set.playTogether(animatorList);
		// AnimatorSet passes this interpolator to each of its child animators.
		set.setInterpolator(PulseInterpolators.INTERPOLATOR);
		animatorSet = set;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// After the first attach the set counts as started, so later attaches resume it from where
		// the pause left it instead of replaying the start delays.
		if (animatorSet.isStarted()) {
			animatorSet.resume();
		} else {
			animatorSet.start();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		animatorSet.pause();

		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(final Canvas canvas) {
		// The y centre and the radius scale both come from the width, so a radius value of 1
		// reaches the edge of the square. Example: width 200 gives centre (100, 100), and 0.5
		// becomes a radius of 50.
		final float focusX = getWidth() / 2.0F;
		final float focusY = focusX;
		final float scale = focusX;
		final int count = pulseCount;
		for (int i = 0; i < count; i++) {
			final float radius = radii[i] * scale;
			// The alpha fraction is scaled to 0–255; for example 0.5 becomes 127.
			final int alpha = (int) (alphas[i] * 255);
			paint.setAlpha(alpha);
			canvas.drawCircle(focusX, focusY, radius, paint);
		}
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Both dimensions come from one spec: the width spec when it is exact, otherwise the
		// height spec. This keeps the view square.
		final int mode = MeasureSpec.getMode(widthMeasureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		} else {
			super.onMeasure(heightMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void onVisibilityChanged(final View changedView, final int visibility) {
		final AtomicInteger nextId = ViewIds.nextId;
		// Before attaching, onAttachedToWindow takes care of starting the set. isShown also needs
		// every ancestor to be visible.
		if (!isAttachedToWindow()) {
			return;
		}

		if (isShown()) {
			animatorSet.resume();
		} else {
			animatorSet.pause();
		}
	}
}
