/*
 * Deferred step that wires fragment transition targets. It adds the view to the shared-element
 * transition and appends the entering views found by TransitionCoordinator to addedViews. It then
 * moves the exit transition's targets onto the view, leaving targetViews holding only that view.
 * The lists passed to the constructor are changed in place, so the caller sees the results after
 * run.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public class ViewTransitionRunner implements Runnable {
    public final ArrayList addedViews;
    public final Object exitTransition;
    public final Fragment enterTransitionInfo;
    public final ArrayList sharedElements;
    public final ArrayList targetViews;
    public final Object sharedElementTransition;
    public final FragmentTransitionImpl transitionHelper;
    public final View view;

    public ViewTransitionRunner(Object sharedElementTransition, FragmentTransitionImpl transitionHelper, View view, Fragment enterTransitionInfo, ArrayList sharedElements, ArrayList addedViews, ArrayList targetViews, Object exitTransition) {
        this.sharedElementTransition = sharedElementTransition;
        this.transitionHelper = transitionHelper;
        this.view = view;
        this.enterTransitionInfo = enterTransitionInfo;
        this.sharedElements = sharedElements;
        this.addedViews = addedViews;
        this.targetViews = targetViews;
        this.exitTransition = exitTransition;
    }

    @Override
    public void run() {
        if (this.sharedElementTransition != null) {
            this.transitionHelper.addTarget(this.sharedElementTransition, this.view);

            ArrayList<View> enteringViews = TransitionCoordinator.collectEnteringViews(this.transitionHelper, this.sharedElementTransition, enterTransitionInfo, sharedElements, view);
            this.addedViews.addAll(enteringViews);
        }
        if (this.targetViews != null) {
            if (this.exitTransition != null) {
                ArrayList<View> tempViews = new ArrayList<>();
                tempViews.add(this.view);
                // replaceTargets runs before targetViews is cleared because it reads the old
                // targets to know which ones to swap for the view.
                this.transitionHelper.replaceTargets(this.exitTransition, this.targetViews, tempViews);
            }
            // Even without an exit transition, targetViews is reset to hold just the view.
            this.targetViews.clear();
            this.targetViews.add(this.view);
        }
    }
}
