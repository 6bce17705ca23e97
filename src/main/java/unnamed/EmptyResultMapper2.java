/*
 * Shared one-argument function that ignores its input and always returns UnitValue.INSTANCE.
 */
package unnamed;

public final class EmptyResultMapper2 extends Lambda implements Function1 {
    public static final EmptyResultMapper2 instance = new EmptyResultMapper2();

    public EmptyResultMapper2() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return UnitValue.INSTANCE;
    }
}
