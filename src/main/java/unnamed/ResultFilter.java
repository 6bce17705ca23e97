package unnamed;

/** Passes the profile editor's save results (ResultReceived) only. */
public final class ResultFilter extends Lambda implements Function1<Object, Boolean> {
    public static final ResultFilter INSTANCE = new ResultFilter();

    public ResultFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return action instanceof ProfileEditModel.Action.ResultReceived;
    }
}
