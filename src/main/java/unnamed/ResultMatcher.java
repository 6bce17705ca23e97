package unnamed;

/**
 * What a ResultFactory builds for a data source: decides, for a model and a request, whether it
 * takes them (FalseMatcher takes none).
 */
public interface ResultMatcher<R> {
    boolean matches(Object model, Request request);

    /** The request a matcher is asked about. */
    interface Request {
    }
}
