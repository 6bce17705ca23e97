/*
 * Accessibility command that, when performed, expands or collapses the stored AppBarLayout to the
 * state fixed at construction, then reports the action handled.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarExpandListener implements AccessibilityViewCommand {
    public final AppBarLayout appBarLayout;
    public final boolean expanded;

    public AppBarExpandListener(AppBarLayout.Behavior baseBehavior, AppBarLayout appBarLayout, boolean expanded) {
        this.appBarLayout = appBarLayout;
        this.expanded = expanded;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments actionEvent) {
        appBarLayout.setExpanded(expanded);
        // Returning true tells the accessibility framework that the command was carried out.
        return true;
    }
}
