/*
 * Implements all four transition callbacks as no-ops, so a subclass can override only the ones it
 * needs.
 */
package unnamed;

public class EmptyListener implements Transition.TransitionListener {

    @Override
    public void onCreated(Transition transition) {

    }

    @Override
    public void onStarted(Transition transition) {

    }

    @Override
    public void onFinished(Transition transition) {

    }

    @Override
    public void onClosed(Transition transition) {

    }
}
