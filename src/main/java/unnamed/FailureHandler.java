/*
 * Handles ResultReceived actions by showing the error on the owner's UI state when the outcome is
 * a Failure. Any other outcome is ignored, and the unit value is returned.
 */
package unnamed;

public final class FailureHandler extends Lambda implements Function1<ProfileEditModel.Action.ResultReceived, UnitValue> {
    public final ProfileEditUiState owner;

    @Override
    public Object invoke(Object action) {
        Outcome<Throwable, kotlin.Unit> result = ((ProfileEditModel.Action.ResultReceived) action).result;
        if (result instanceof Outcome.Failure) {
            owner.showError((Throwable) ((Outcome.Failure) result).error);
        }

        return UnitValue.INSTANCE;
    }

    public FailureHandler(ProfileEditUiState owner) {
        super(1);
        this.owner = owner;
    }
}
