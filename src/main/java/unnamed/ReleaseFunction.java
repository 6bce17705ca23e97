package unnamed;
import kotlin.Unit;

/**
 * Shared instance that calls release() on each Releasable and returns Unit.
 */
public final class ReleaseFunction extends Lambda implements Function1<Releasable, Unit> {
    public static final ReleaseFunction INSTANCE = new ReleaseFunction();

    @Override
    public Object invoke(final Object o) {
        ((Releasable)o).release();
        return Unit.INSTANCE;
    }

    public ReleaseFunction() {
        super(1);
    }
}
