/*
 * Wraps a refresh error in a Response holding Outcome.Failure, the same action a failed news load
 * produces.
 */
package unnamed;

public final class RefreshErrorMapper extends LambdaBase implements ArgumentMapper<Throwable, NewsFeature.Action> {
    public static final RefreshErrorMapper INSTANCE = new RefreshErrorMapper();

    public RefreshErrorMapper() {
        super(1);
    }

    public final NewsFeature.Action invoke(Throwable th) {
        return new NewsFeature.Action.Response(new Outcome.Failure(th));
    }
}
