/*
 * A placeholder panel that inflates a fixed layout with an icon, a description and two buttons
 * into itself, then fills them from XML attributes. Every setter and getter reaches its child view
 * through findCachedViewById, which looks each id up only once. A non-null action shows its button
 * and attaches a listener that runs it; null hides the button with GONE and removes the listener.
 * Measuring and layout handle only the first child, stretching it to at least the offered height.
 */
package ru.syrelio.ui.kit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;

import java.util.HashMap;

import unnamed.Function0;
import unnamed.ResourceStyleables;
import unnamed.UnitValue;

public final class StubView extends ViewGroup {

	/**
	 * Raw map from a boxed id to the view found for it, created on the first lookup.
	 */
	public HashMap viewCache;

	// Bits of defStyleRes pick defaults: 2 drops attrs, 4 uses the stub view style attribute
	public StubView(final Context context, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// The two-argument constructor passes 4, so it keeps attrs and uses the stub view theme
		// attribute.
		super(
				context,
				((defStyleRes & 2) != 0) ? null : attrs,
				((defStyleRes & 4) != 0) ? R.attr.stubViewStyle : defStyleAttr
		);

		// Inflating with this view as the root attaches the layout as child 0, which onMeasure and
		// onLayout depend on.
		View.inflate(context, R.layout.ui_kit_view_stub, this);

		// The same choices are repeated here so that the attribute read matches what the
		// superclass was given.
		final TypedArray array = context.obtainStyledAttributes(
				((defStyleRes & 2) != 0) ? null : attrs,
				ResourceStyleables.STUB_VIEW,
				((defStyleRes & 4) != 0) ? R.attr.stubViewStyle : defStyleAttr,
				0
		);
		// Indices: 1 icon, 0 description, 2 and 3 button texts. A missing attribute yields null,
		// which leaves that view empty.
		setIcon(array.getDrawable(1));
		setDescription(array.getString(0));
		setPrimaryButtonText(array.getString(2));
		setSecondaryButtonText(array.getString(3));
		array.recycle();
	}

	public StubView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0, 4);
	}

	/**
	 * Initial button visibility comes from the layout until one of these action setters is called.
	 */
	public final void setPrimaryAction(final Function0<UnitValue> action) {
		((MaterialButton) findCachedViewById(R.id.primaryButton)).setVisibility((action != null) ? VISIBLE : GONE);
		if (action != null) {
			((MaterialButton) findCachedViewById(R.id.primaryButton)).setOnClickListener(new PrimaryClickListener(action));
		} else {
			((MaterialButton) findCachedViewById(R.id.primaryButton)).setOnClickListener(null);
		}
	}

	public final void setSecondaryAction(final Function0<UnitValue> action) {
		((MaterialButton) findCachedViewById(R.id.secondaryButton)).setVisibility((action != null) ? VISIBLE : GONE);
		if (action != null) {
			((MaterialButton) findCachedViewById(R.id.secondaryButton)).setOnClickListener(new SecondaryClickListener(action));
		} else {
			((MaterialButton) findCachedViewById(R.id.secondaryButton)).setOnClickListener(null);
		}
	}

	@Override
	public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		// The child fills this view; right − left turns the parent coordinates into this view's
		// width.
		getChildAt(0).layout(0, 0, right - left, bottom - top);
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final View child = getChildAt(0);
		// For AT_MOST and EXACTLY, the offered height becomes the child's minimum and the child is
		// measured without a height limit. The result can therefore be larger. Example: offered
		// 400 with content 250 gives 400, and content 500 gives 500. The minimum stays set, so
		// later UNSPECIFIED passes still honour it.
		switch (MeasureSpec.getMode(heightMeasureSpec)) {
			case MeasureSpec.AT_MOST:
				child.setMinimumHeight(MeasureSpec.getSize(heightMeasureSpec));
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				break;

			case MeasureSpec.EXACTLY:
				child.setMinimumHeight(MeasureSpec.getSize(heightMeasureSpec));
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				break;

			case MeasureSpec.UNSPECIFIED: {
				child.measure(widthMeasureSpec, heightMeasureSpec);
				break;
			}
		}

		// The reported size is the child's, even under an EXACTLY spec.
		setMeasuredDimension(child.getMeasuredWidth(), child.getMeasuredHeight());
	}

	public final void setDescription(final CharSequence text) {
		((TextView) findCachedViewById(R.id.descriptionText)).setText(text);
	}

	public final void setIcon(final Drawable drawable) {
		((ImageView) findCachedViewById(R.id.iconImage)).setImageDrawable(drawable);
	}

	public final void setPrimaryButtonText(final CharSequence text) {
		((MaterialButton) findCachedViewById(R.id.primaryButton)).setText(text);
	}

	public final void setSecondaryButtonText(final CharSequence text) {
		((MaterialButton) findCachedViewById(R.id.secondaryButton)).setText(text);
	}

	public final CharSequence getDescription() {
		return ((TextView) findCachedViewById(R.id.descriptionText)).getText();
	}

	public final Drawable getIcon() {
		return ((ImageView) findCachedViewById(R.id.iconImage)).getDrawable();
	}

	public final CharSequence getPrimaryButtonText() {
		return ((MaterialButton) findCachedViewById(R.id.primaryButton)).getText();
	}

	public final CharSequence getSecondaryButtonText() {
		return ((MaterialButton) findCachedViewById(R.id.secondaryButton)).getText();
	}

	public View findCachedViewById(final int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = (View) viewCache.get(id);
		// An id that is not found is stored as null and looked up again on the next call; callers
		// then fail on the cast result.
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}

}
