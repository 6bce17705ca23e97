/*
 * Predicate that is true only for ProfilePresenter.Action.Failed values.
 */
package unnamed;

public final class LoadedStatePredicate extends Lambda implements Function1<Object, Boolean> {
    public static final LoadedStatePredicate INSTANCE;

    public LoadedStatePredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        return it instanceof ProfilePresenter.Action.Failed;
    }

    static {
        final LoadedStatePredicate it = new LoadedStatePredicate();
        INSTANCE = it;
    }
}
