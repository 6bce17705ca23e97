package com.google.android.material.tabs;

/**
 * The project's way into Material's package-private TabLayout.TabView content size (used by the
 * copy TabIndicatorHelper, which fits the tab indicator to the tab's content).
 */
public final class TabLayoutAccess {
    private TabLayoutAccess() {
    }

    public static int contentWidth(TabLayout.TabView view) {
        return view.getContentWidth();
    }

    public static int contentHeight(TabLayout.TabView view) {
        return view.getContentHeight();
    }
}
