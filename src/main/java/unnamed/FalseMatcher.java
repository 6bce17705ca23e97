/*
 * A matcher whose matches returns false for every model and request. The nested factory ignores
 * both of its arguments and returns the shared INSTANCE, so callers of any type share one object.
 */
package unnamed;

public class FalseMatcher<R> implements ResultMatcher<R> {
    public static final FalseMatcher<?> INSTANCE = new FalseMatcher<>();
    public static final ResultFactory<?> FACTORY = new FalseMatcher.FalseFactory<>();

    @Override
    public boolean matches(Object model, ResultMatcher.Request request) {
        return false;
    }

    public static class FalseFactory<R> implements ResultFactory<R> {
        @Override
        public ResultMatcher<R> create(DataSource source, boolean isFallback) {
            return (ResultMatcher<R>) FalseMatcher.INSTANCE;
        }
    }
}
