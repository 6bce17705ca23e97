/*
 * Turns a Throwable into a ReadNews action that carries a Failure outcome. The stateless INSTANCE
 * can be shared by every caller.
 */
package unnamed;

public final class ErrorResultMapper extends LambdaBase implements Function1<Throwable, NewsFeature.Action.ReadNews> {
    public static final ErrorResultMapper INSTANCE = new ErrorResultMapper();

    @Override
    public Object invoke(Object o) {
        Throwable e = (Throwable) o;
        return new NewsFeature.Action.ReadNews(new Outcome.Failure<>(e));
    }

    public ErrorResultMapper() {
        super(1);
    }
}
