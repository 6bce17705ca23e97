/*
 * A Material button that, while loading, hides its own text and icon and draws an animated loader
 * centred over them. setLoading records the requested state and calls startLoading or stopLoading.
 * startLoading saves the current text and icon and clears them; stopLoading puts them back. While
 * loading, outside setText/setIcon calls only update the saved values, so they appear when loading
 * ends. Attaching, detaching and visibility changes start or stop the animation but leave the
 * loading flag as it is, so the loader comes back when the button is shown again.
 */
package ru.syrelio.ui.kit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;

import unnamed.AnimatedLoaderDrawable;
import unnamed.ColorCallbackValue;
import unnamed.ColorFilterCallback;
import unnamed.ColorFilterProperties;
import unnamed.CompositionFactory;
import unnamed.CompositionLoadListener;
import unnamed.KeyPathMatcher;
import unnamed.LoaderButtonTouchListener;
import unnamed.ResourceStyleables;

public final class LoaderButton extends MaterialButton {

	/**
	 * Requested state; the animation can be stopped while this is still true, for example when the
	 * button is detached or hidden.
	 */
	public boolean loading;
	/**
	 * The button draws this itself in onDraw rather than using it as a background or icon.
	 */
	public final AnimatedLoaderDrawable loaderDrawable = new AnimatedLoaderDrawable();
	/**
	 * Text and icon to restore when the loader stops; both are cleared to null once restored.
	 */
	public CharSequence savedText;
	public Drawable savedIcon;
	// While set, setText/setIcon go straight to the button instead of being stored for later
	public boolean ignoreChanges;

	public LoaderButton(final Context context, final AttributeSet attrs) {
		super(context, attrs, R.attr.loaderButtonStyle);

		// Loads the loader animation from a raw resource and passes the result to a listener that
		// holds this button.
		CompositionFactory.fromRawRes(context, R.raw.asset_loader_24).addListener(new CompositionLoadListener<>(this));

		// Together with verifyDrawable, this makes the drawable's invalidations redraw this
		// button.
		loaderDrawable.setCallback(this);
		loaderDrawable.setRepeatCount(-1);

		final TypedArray array = context.obtainStyledAttributes(attrs, ResourceStyleables.LOADER_BUTTON, R.attr.loaderButtonStyle, 0);
		// Attribute index 2 is the initial loading flag, read before the tint is added. Since
		// loading starts false, a true value runs startLoading and saves the text the superclass
		// has already set.
		setLoading(array.getBoolean(2, false));
		// The "**" path matches every layer, so the colour from attribute index 1 (default black)
		// tints the whole loader.
		loaderDrawable.addValueCallback(
				new KeyPathMatcher("**"),
				ColorFilterProperties.COLOR_FILTER,
				new ColorFilterCallback(loaderDrawable, new ColorCallbackValue<>(
						array.getColor(1, Color.BLACK)
				))
		);
		array.recycle();

		setOnTouchListener(new LoaderButtonTouchListener(this));
	}

	public final boolean getLoading() {
		return loading;
	}

	public final void startLoading() {
		// The guard keeps a second call from saving the already cleared null text over the real
		// saved values.
		if (loaderDrawable.isAnimating()) {
			return;
		}

		loaderDrawable.start();

		savedText = getText();
		savedIcon = getIcon();

		// Without the flag, the overridden setters would store these nulls into savedIcon and
		// savedText, since loading is true for every caller.
		ignoreChanges = true;
		setIcon(null);
		// The cast selects setText(CharSequence), which TextView routes into the two-argument
		// override below.
		setText((CharSequence) null);
		ignoreChanges = false;
	}

	public final void stopLoading() {
		// setVisibility and onDetachedFromWindow call this even when nothing was saved; this guard
		// leaves the text untouched in that case.
		if (!loaderDrawable.isAnimating()) {
			return;
		}

		loaderDrawable.stop();

		// The flag lets these reach the button even while loading is still true (detached or
		// hidden while loading), so the next startLoading saves them again.
		ignoreChanges = true;
		setText(savedText);
		setIcon(savedIcon);

		savedIcon = null;
		savedText = null;
		ignoreChanges = false;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The loading flag survives detaching, so a button that was loading picks up the loader
		// again when it is reattached while visible.
		if ((getVisibility() == View.VISIBLE) && loading) {
			startLoading();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		stopLoading();

		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		if (loading) {
			// Half of the bounds width is used on both axes, so the loader is centred for square
			// bounds. Example: bounds width 48 in a 200×60 button gives size 24, left 76, top 6.
			final int size = loaderDrawable.getBounds().width() / 2;

			final float left = (getWidth() / 2.0F) - size;
			final float top = (getHeight() / 2.0F) - size;

			// Saving and restoring the canvas keeps the translate from affecting anything drawn
			// after this.
			final int count = canvas.save();
			canvas.translate(left, top);
			loaderDrawable.draw(canvas);
			canvas.restoreToCount(count);
		}
	}

	@Override
	public void setIcon(final Drawable icon) {
		// While loading, outside callers only change the icon that stopLoading will restore.
		if (loading && !ignoreChanges) {
			savedIcon = icon;
		} else {
			super.setIcon(icon);
		}
	}

	public final void setLoading(final boolean loading) {
		// Only a change of value does anything, so repeating the same value does not restart or
		// stop the loader.
		if (loading != this.loading) {
			this.loading = loading;

			if (loading) {
				startLoading();
			} else {
				stopLoading();
			}
		}
	}

	@Override
	public void setText(final CharSequence text, final TextView.BufferType type) {
		if (loading && !ignoreChanges) {
			savedText = text;
		} else {
			super.setText(text, type);
		}
	}

	@Override
	public void setVisibility(final int visibility) {
		super.setVisibility(visibility);

		// The window also has to be visible. In every other case the animation stops but loading
		// stays true, so a later call with VISIBLE restarts it.
		if ((visibility == View.VISIBLE) && (getWindowVisibility() == View.VISIBLE) && loading) {
			startLoading();
		} else {
			stopLoading();
		}
	}

	@Override
	public boolean verifyDrawable(final Drawable who) {
		return (loaderDrawable == who) || super.verifyDrawable(who);
	}
}
