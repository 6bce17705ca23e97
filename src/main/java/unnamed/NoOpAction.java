/*
 * Zero-argument action that does nothing and returns UnitValue.INSTANCE, shared through INSTANCE.
 */
package unnamed;

public final class NoOpAction extends Lambda implements Function0<UnitValue> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public Object invoke() {
        return UnitValue.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }
}
