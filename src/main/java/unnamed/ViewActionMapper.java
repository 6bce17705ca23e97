package unnamed;

/** Takes the error out of a failed offers action, for the view to show. */
public final class ViewActionMapper extends Lambda implements Function1<OffersViewModel.Action, Throwable> {
    public static final ViewActionMapper INSTANCE = new ViewActionMapper();

    public ViewActionMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return ((OffersViewModel.Action.Failure) action).error;
    }
}
