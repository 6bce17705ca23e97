// Stand-in for a view transition framework's Transition (AndroidX's, under the callback names of
// the project's copies): keeps its listeners, its running and its current animators; no file
// runs one.
package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

public class Transition {
    public final ArrayList<Animator> runningAnimators = new ArrayList<>();
    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
    public ArrayList<TransitionListener> listeners;

    public Transition addListener(TransitionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        return this;
    }

    public Transition removeListener(TransitionListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                listeners = null;
            }
        }
        return this;
    }

    public interface TransitionListener {
        void onCreated(Transition transition);

        void onStarted(Transition transition);

        void onFinished(Transition transition);

        void onClosed(Transition transition);

        /** The transition ended; a listener that holds nothing for it does nothing. */
        default void endTransition(Transition transition) {
        }

        /** The end as the transition reports it to its listeners: their endTransition. */
        default void onTransitionEnd(Transition transition) {
            endTransition(transition);
        }
    }
}
