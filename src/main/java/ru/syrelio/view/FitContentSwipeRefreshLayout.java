/*
 * Measures a swipe-to-refresh layout so its height wraps a single child, ignoring the height the
 * parent offers. The first child not equal to contentView is measured with unbounded height, and
 * contentView is measured as an exact square of the progress circle diameter. The layout's height
 * becomes that child's height plus top and bottom padding.
 */
package ru.syrelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.NoSuchElementException;

import unnamed.ChildIterator;
import unnamed.Equality;

public final class FitContentSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Taken from getChildAt(0) when the instance is constructed; onMeasure skips children equal to
     * this reference.
     */
    public final View contentView = getChildAt(0);

    public FitContentSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ChildIterator iterator = new ChildIterator(this);
        while (iterator.hasNext()) {
            View child = iterator.next();
            if (!Equality.isEqual(child, contentView)) {
                measureChild(child, widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                contentView.measure(View.MeasureSpec.makeMeasureSpec(getProgressCircleDiameter(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(getProgressCircleDiameter(), View.MeasureSpec.EXACTLY));
                int width = ViewGroup.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
                int height = getPaddingTop() + getPaddingBottom();
                setMeasuredDimension(width, child.getMeasuredHeight() + height);
                return;
            }
        }
        // Reached when no child differs from contentView, including when the layout has no
        // children at all.
        throw new NoSuchElementException("Sequence contains no element matching the predicate.");
    }

    @Override
    public int getChildDrawingOrder(int childCount, int index) {
        return index;
    }
}
