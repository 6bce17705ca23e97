/*
 * Stateless function that wraps any Throwable in an Outcome.Failure inside a
 * StatisticsAction.Response, so a stream error moves on as an ordinary action.
 */
package unnamed;

public final class ErrorToResponseMapper extends LambdaBase implements Func1<Throwable, StatisticsViewModel.StatisticsAction.Response> {

    public static final ErrorToResponseMapper INSTANCE = new ErrorToResponseMapper();

    public ErrorToResponseMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Throwable t = (Throwable) o;
        return new StatisticsViewModel.StatisticsAction.Response(new Outcome.Failure<>(t));
    }
}
