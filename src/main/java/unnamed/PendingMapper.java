package unnamed;

/**
 * Shared function that ignores its argument and always returns the single SecondOverlayShown
 * action instance.
 */
public final class PendingMapper extends Lambda implements Function1<UnitValue, TrainingOffersViewModel.Action.SecondOverlayShown> {
    public static final PendingMapper instance = new PendingMapper();

    @Override
    public Object invoke(Object unitValueObj) {
        return TrainingOffersViewModel.Action.SecondOverlayShown.INSTANCE;
    }

    public PendingMapper() {
        super(1);
    }
}
