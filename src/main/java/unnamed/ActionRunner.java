package unnamed;

/**
 * action selects the effect. 0 opens the share screen (PromocodeShareFragment) and 1 exits through scheduler; other
 * values throw. fragment must be a PromocodeActivationViewModel, and the invoke argument is ignored.
 */
public final class ActionRunner
        extends Lambda
        implements Function1<UnitValue, UnitValue> {

    public final int action;
    public final Object fragment;

    public ActionRunner(int _action, Object _fragment) {
        super(1);
        action = _action;
        fragment = _fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        UnitValue unitValue = UnitValue.INSTANCE;
        UnitValue result;
        int action = this.action;
        switch (action) {
            case 0:
                PromocodeActivationViewModel viewModel =
                        (PromocodeActivationViewModel) fragment;
                viewModel.scheduler.enqueue(new PromocodeShareFragment());
                result = unitValue;
                break;
            case 1:
                PromocodeActivationViewModel closingModel =
                        (PromocodeActivationViewModel) fragment;
                closingModel.scheduler.exit();
                result = unitValue;
                break;
            default:
                throw null;
        }

        return result;
    }
}
