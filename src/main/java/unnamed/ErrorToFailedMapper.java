package unnamed;

/**
 * Turns an error of the mode switch into the presenter's Failed action holding it, so the action
 * stream goes on (AuthResultHandler shows the message).
 */
public final class ErrorToFailedMapper extends Lambda implements Function1<Throwable, ProfilePresenter.Action.Failed> {
    public static final ErrorToFailedMapper INSTANCE = new ErrorToFailedMapper();

    public ErrorToFailedMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        return new ProfilePresenter.Action.Failed(new Outcome.Failure<Throwable, UnitValue>((Throwable) error));
    }
}
