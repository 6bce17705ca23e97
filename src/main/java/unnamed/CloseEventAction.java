/*
 * Stateless singleton function that casts its one argument to Startable, calls start on it and
 * returns the unit value.
 */
package unnamed;

public final class CloseEventAction extends Lambda implements Function1 {
    public static final CloseEventAction INSTANCE = new CloseEventAction();

    public CloseEventAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ((Startable) o).start();
        return UnitValue.INSTANCE;
    }
}
