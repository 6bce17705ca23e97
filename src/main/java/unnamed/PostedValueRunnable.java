/*
 * Applies a stored Boolean to its owner through updateValue(value, true) when run, for example
 * after being posted to another thread.
 */
package unnamed;

public final class PostedValueRunnable implements Runnable {
    public final Owner target;
    public final Boolean value;

    public PostedValueRunnable(Owner liveData, Boolean b) {
        target = liveData;
        value = b;
    }

    @Override
    public final void run() {
        target.updateValue(value, true);
    }
}
