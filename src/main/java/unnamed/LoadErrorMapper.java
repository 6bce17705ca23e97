/*
 * Wraps a load error in a Response holding Outcome.Failure, so the reducer receives the error as
 * an ordinary action.
 */
package unnamed;

public final class LoadErrorMapper extends LambdaBase implements ArgumentMapper<Throwable, NewsFeature.Action> {
    public static final LoadErrorMapper INSTANCE = new LoadErrorMapper();

    public LoadErrorMapper() {
        super(1);
    }

    public final NewsFeature.Action invoke(Throwable th) {
        return new NewsFeature.Action.Response(new Outcome.Failure(th));
    }
}
