/*
 * A plain view whose background is a dot indicator drawable in one of three states, chosen once
 * from an XML integer attribute.
 */
package ru.syrelio.ui.kit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DotIndicatorDrawable;
import unnamed.ResourceStyleables;

public final class PointView extends View {

	public PointView(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);

		final DotIndicatorDrawable.DotState state;
		final TypedArray array = context.obtainStyledAttributes(attrs, ResourceStyleables.POINT_VIEW, 0, 0);
		// 0, 1 and 2 map to FROM, INTERMEDIATE and TO. A missing attribute (−1) or any other value
		// falls back to FROM.
		switch (array.getInteger(0, -1)) {
			case 0: {
				state = DotIndicatorDrawable.DotState.FROM;
				break;
			}
			case 1: {
				state = DotIndicatorDrawable.DotState.INTERMEDIATE;
				break;
			}
			case 2: {
				state = DotIndicatorDrawable.DotState.TO;
				break;
			}
			default: {
				state = DotIndicatorDrawable.DotState.FROM;
				break;
			}
		}
		array.recycle();

		// No setter exists, so the state chosen here stays fixed for the life of the view.
		setBackground(DotIndicatorDrawable.create(context, state));
	}
}
