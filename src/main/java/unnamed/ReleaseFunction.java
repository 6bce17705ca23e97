package unnamed;
import kotlin.Unit;

/**
 * Shared instance that calls Z() on each rh and returns Unit.
 */
public final class ReleaseFunction extends Lambda implements Function1<rh, Unit> {
    public static final ReleaseFunction INSTANCE = new ReleaseFunction();

    @Override
    public Object invoke(final Object o) {
        ((rh)o).Z();
        return Unit.INSTANCE;
    }

    public ReleaseFunction() {
        super(1);
    }
}
