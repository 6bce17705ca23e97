package unnamed;

/** An accepted code: the screen says what it brought (bonuses for a client, money for a driver). */
public final class SideEffectHandler extends Lambda implements Function1<Integer, UnitValue> {
    public final PromocodeActivationViewModel viewModel;
    public final PromocodeView view;

    public SideEffectHandler(PromocodeActivationViewModel viewModel, PromocodeView view) {
        super(1);
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public Object invoke(Object added) {
        int amount = (Integer) added;
        if (PromocodeActivationViewModel.currentState(viewModel).mode == UserProfile.UserRole.DRIVER) {
            view.showDriverBonusActivated(amount, viewModel.settings);
        } else {
            view.showClientBonusActivated(amount, viewModel.settings);
        }
        return UnitValue.INSTANCE;
    }
}
