package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Action handler that sets appBarLayout to the fixed expanded value. It always returns true to
 * report the action as handled.
 */
public class AppBarExpandListener implements OnActionListener {
    public final AppBarLayout appBarLayout;
    public final boolean expanded;

    public AppBarExpandListener(AppBarLayout.BaseBehavior baseBehavior, AppBarLayout appBarLayout, boolean expanded) {
        this.appBarLayout = appBarLayout;
        this.expanded = expanded;
    }

    @Override
    public boolean onAction(View view, OnActionListener.ActionEvent actionEvent) {
        appBarLayout.setExpanded(expanded);
        return true;
    }
}
