/*
 * Single shared function that casts its argument to Startable, calls start() on it, and returns
 * UnitValue.
 */
package unnamed;

public final class CloseHandler extends Lambda implements Function1 {
    public static final CloseHandler INSTANCE = new CloseHandler();

    public CloseHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Startable) obj).start();
        return UnitValue.INSTANCE;
    }
}
