/*
 * Builds a shaped background from styled attributes and installs it as this layout's background,
 * once, in the constructor. Each corner's treatment value and size falls back to a shared value,
 * and a ShapeModel is built from them. A ShapedDrawable then wraps the model with an elevation
 * renderer, fill, stroke, shadow and paint style. The background setters are overridden to do
 * nothing, so later calls leave that drawable in place.
 */
package ru.syrelio.ui.kit.shapeable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ElevationOverlay;
import unnamed.FixedRectMeasurer;
import unnamed.Preconditions;
import unnamed.RectMeasurer;
import unnamed.ShapedDrawable;
import unnamed.ColorResolver;
import unnamed.ShapeModel;
import unnamed.ResourceStyleables;
import unnamed.ShapeAttrs;

public class ShapeableLinearLayout extends LinearLayout {

	public ShapeableLinearLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShapeableLinearLayout(@NotNull Context context,
								 @Nullable AttributeSet attrs,
								 int defStyle) {
		super(context, attrs, defStyle);
		// defStyle is passed as the default style attribute and 0 as the default style resource;
		// every read below comes from this array, which must stay open until recycle().
		TypedArray array = context.obtainStyledAttributes(attrs, ResourceStyleables.shapeableLinearLayout, defStyle, 0);

		// Attribute 0 is the shared treatment value that each corner falls back to; e.g. with
		// attribute 0 set to 1 and attribute 3 absent, the top-right corner gets 1. The indices do
		// not follow corner order: 1 is top-left, 3 top-right, 4 bottom-right and 2 bottom-left.
		int shapeAppearanceResId = array.getInt(0, 0);
		int topLeftCornerResId = array.getInt(1, shapeAppearanceResId);
		int topRightCornerResId = array.getInt(3, shapeAppearanceResId);
		int bottomRightCornerResId = array.getInt(4, shapeAppearanceResId);
		int bottomLeftCornerResId = array.getInt(2, shapeAppearanceResId);
		// The shared size defaults to a fixed 0 and is passed as the fallback argument for each
		// corner, whose own sizes are read from 8, 9, 7 and 6 for top-left, top-right,
		// bottom-right and bottom-left.
		RectMeasurer cornerSize = ShapeAttrs.getCornerSize(array, 5, new FixedRectMeasurer(0.0F));
		RectMeasurer topLeftCornerSize = ShapeAttrs.getCornerSize(array, 8, cornerSize);
		RectMeasurer topRightCornerSize = ShapeAttrs.getCornerSize(array, 9, cornerSize);
		RectMeasurer bottomRightCornerSize = ShapeAttrs.getCornerSize(array, 7, cornerSize);
		RectMeasurer bottomLeftCornerSize = ShapeAttrs.getCornerSize(array, 6, cornerSize);

		ShapeModel.Builder builder = new ShapeModel.Builder();
		builder.topLeftCorner = Preconditions.createCornerTreatment(topLeftCornerResId);
		ShapeModel.Builder.cornerTreatmentSize(builder.topLeftCorner);
		builder.topLeftCornerSize = topLeftCornerSize;
		builder.topRightCorner = Preconditions.createCornerTreatment(topRightCornerResId);
		ShapeModel.Builder.cornerTreatmentSize(builder.topRightCorner);
		builder.topRightCornerSize = topRightCornerSize;
		builder.bottomRightCorner = Preconditions.createCornerTreatment(bottomRightCornerResId);
		ShapeModel.Builder.cornerTreatmentSize(builder.bottomRightCorner);
		builder.bottomRightCornerSize = bottomRightCornerSize;
		builder.bottomLeftCorner = Preconditions.createCornerTreatment(bottomLeftCornerResId);
		ShapeModel.Builder.cornerTreatmentSize(builder.bottomLeftCorner);
		builder.bottomLeftCornerSize = bottomLeftCornerSize;
		ShapeModel shapeAppearanceModel = builder.build();
		ShapedDrawable shapeableDrawable = new ShapedDrawable(shapeAppearanceModel);

		shapeableDrawable.state.shadowRenderer = new ElevationOverlay(context);
		shapeableDrawable.initializeState();

		// A missing color attribute leaves the color unset
		int fillColorResId = array.getResourceId(11, -1);
		shapeableDrawable.setFillColor(fillColorResId != -1 ? ColorResolver.getColorStateList(context, fillColorResId) : null);
		int strokeColorResId = array.getResourceId(13, -1);
		shapeableDrawable.setStrokeColor(strokeColorResId != -1 ? ColorResolver.getColorStateList(context, strokeColorResId) : null);
		shapeableDrawable.setStrokeWidth(array.getDimension(14, 0.0F));
		shapeableDrawable.setShadowElevation(array.getDimension(10, 0.0F));
		// Attribute 12 indexes Paint.Style's constants (FILL, STROKE, FILL_AND_STROKE), with 0
		// (FILL) as the default; a value outside 0..2 throws ArrayIndexOutOfBoundsException.
		shapeableDrawable.setPaintStyle(Paint.Style.values()[array.getInt(12, 0)]);

		array.recycle();
		// Goes to the superclass because this class's own setBackgroundDrawable ignores its
		// argument.
		super.setBackgroundDrawable(shapeableDrawable);
	}

	@Override
	public void setBackgroundResource(int id) {
	}

	@Override
	public void setBackgroundColor(int color) {
	}

	@Override
	public void setBackgroundDrawable(Drawable d) {
	}
}
