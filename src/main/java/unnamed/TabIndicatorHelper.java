package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutAccess;

public class TabIndicatorHelper
{
	
	/**
	 * A null tab yields an empty rect at the origin. Unless the indicator is full width, the bounds shrink to the
	 * tab content, at least 24dp wide, centred on the tab. For example, left 100, right 300 and
	 * content 40 give 180 to 220.
	 */
	public static RectF getIndicatorRect(TabLayout layout, View tabView)
	{
		if (null == tabView)
		{
			return new RectF();
		}
		int leftBound = tabView.getLeft();
		int rightBound = tabView.getRight();
		int topBound = tabView.getTop();
		int bottomBound = tabView.getBottom();
		if (!layout.isTabIndicatorFullWidth() && (tabView instanceof TabLayout.TabView))
		{
			TabLayout.TabView view = (TabLayout.TabView) tabView;
			int width = TabLayoutAccess.contentWidth(view);
			int height = TabLayoutAccess.contentHeight(view);
			int minWidth = ResourcesUtil.dpToPx(view.getContext(), 24);
			if (width < minWidth)
			{
				width = minWidth;
			}
			leftBound = ((view.getLeft() + view.getRight()) / 2) - (width / 2);
			rightBound = width / 2 + ((view.getLeft() + view.getRight()) / 2);
			topBound = ((view.getTop() + view.getBottom()) / 2) - (height / 2);
			bottomBound = (view.getTop() + view.getBottom()) / 2 + height / 2;
		}
		return new RectF(leftBound, topBound, rightBound, bottomBound);
	}
	
	/**
	 * Only left and right follow positionOffset; top and bottom keep the indicator's current
	 * bounds.
	 */
	public void updateIndicatorBounds(TabLayout layout, View startOrNull, View endOrNull, float positionOffset, Drawable indicator)
	{
		RectF startIndicatorRect = TabIndicatorHelper.getIndicatorRect(layout, startOrNull);
		RectF endIndicatorRect = TabIndicatorHelper.getIndicatorRect(layout, endOrNull);
		indicator.setBounds(
			AnimationUtils.lerpInt((int) startIndicatorRect.left, (int) endIndicatorRect.left, positionOffset),
			indicator.getBounds().top,
			AnimationUtils.lerpInt((int) startIndicatorRect.right, (int) endIndicatorRect.right, positionOffset),
			indicator.getBounds().bottom
		);
	}
}
