/*
 * Keeps a view in a host's overlay for the span of a transition. The view is taken out when the
 * transition is created and put in when it starts, if it has no parent. At the end it is removed
 * again, the tag under save_overlay_view on tagView is cleared, and the listener unregisters
 * itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.vtaxi.app.R;

import java.util.ArrayList;

public class OverlayTransitionListener extends EmptyListener {
    public final View overlayView;
    public final ViewGroup overlayHost;
    public final OverlayTransition transition;
    public final View tagView;

    public OverlayTransitionListener(final OverlayTransition transition, final ViewGroup overlayHost,
                                     final View overlayView, final View tagView) {
        this.tagView = tagView;
        this.transition = transition;
        this.overlayHost = overlayHost;
        this.overlayView = overlayView;
    }

    @Override
    public void onCreated(final Transition xTransition) {
        overlayHost.getOverlay().remove(overlayView);
    }

    @Override
    public void onStarted(final Transition xTransition) {
        // A view that already has a parent is not added. Instead, the transition is ended at once:
        // its running animators are cancelled and its listeners are told it has ended.
        if (overlayView.getParent() == null) {
            overlayHost.getOverlay().add(overlayView);
        } else {
            // Walks from the end, so the loop still works if cancelling removes an animator from
            // the list.
            for (int i = transition.runningAnimators.size() - 1; i >= 0; i--) {
                transition.runningAnimators.get(i).cancel();
            }

            if (transition.listeners != null && transition.listeners.size() > 0) {
                @SuppressWarnings("unchecked")
                ArrayList<Transition.TransitionListener> tmpListeners = (ArrayList<Transition.TransitionListener>) transition.listeners.clone();
                int numListeners = tmpListeners.size();
                for (int i = 0; i < numListeners; ++i) {
                    tmpListeners.get(i).onTransitionEnd(transition);
                }
            }

        }
    }

    @Override
    public void endTransition(final Transition xTransition) {
        tagView.setTag(R.id.save_overlay_view, null);
        overlayHost.getOverlay().remove(overlayView);
        // Unregistering keeps this listener from running again if the transition is reused.
        xTransition.removeListener(this);
    }

}
