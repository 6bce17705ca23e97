/*
 * Turns a failed purchases load into a Loaded action carrying Result.Error, so the failure reaches
 * the reducer as an ordinary action.
 */
package unnamed;

public final class ErrorMapper extends Lambda implements Function1<Throwable, PurchasesFeature.Action.Loaded> {
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    public PurchasesFeature.Action.Loaded invoke(Throwable it) {
        return new PurchasesFeature.Action.Loaded(new Result.Error(it));
    }

    public ErrorMapper() {
        super(1);
    }
}
