package unnamed;

/** A failed save of the profile editor is shown by its screen (showErrorMessage). */
public final class ResultRenderer extends Lambda implements Function1<ProfileEditModel.Action.ResultReceived, UnitValue> {
    public final ProfileEditUiState view;

    public ResultRenderer(ProfileEditUiState view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object action) {
        Outcome<Throwable, kotlin.Unit> result = ((ProfileEditModel.Action.ResultReceived) action).result;
        if (result instanceof Outcome.Failure) {
            view.showErrorMessage(((Outcome.Failure<Throwable, kotlin.Unit>) result).error);
        }
        return UnitValue.INSTANCE;
    }
}
