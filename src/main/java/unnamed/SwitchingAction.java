/*
 * Each click reads the view model's current promocode state anew, and the fixed kind picks which
 * view call gets it.
 */
package unnamed;

/**
 * The share screen's actions, picked by kind: 0 shows the terms of the user's code, 1 copies the
 * invitation and 2 shares it (the user's code with the cap of the state).
 */
public final class SwitchingAction extends Lambda implements Function1<Object, UnitValue> {
    public final int kind;
    public final PromocodeViewModel viewModel;
    public final PromocodeShareView view;

    public SwitchingAction(int kind, PromocodeViewModel viewModel, PromocodeShareView view) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public Object invoke(Object click) {
        // The state is read at click time, not at construction, so a changed code or cap shows in
        // the next copy or share.
        PromocodeViewModel.PromocodeState state = PromocodeViewModel.stateOf(viewModel);
        switch (kind) {
            case 0: {
                DiscountSettings terms = viewModel.projectSettings;
                // Drivers see the driver terms together with the project; every other mode sees
                // the client terms.
                if (state.mode == UserProfile.UserRole.DRIVER) {
                    view.showDriverDialog(terms.driverMinOrdersCount, terms.driverMaxDaysCount, terms.driverMaxRublesCount, state.project);
                } else {
                    view.showClientDialog(terms.clientMaxBonusesCount, terms.clientMinOrdersCount);
                }
                break;
            }
            case 1:
                view.copyLink(state.promocode, state.maxBonuses, state.mode, state.project);
                break;
            case 2:
                view.shareLink(state.promocode, state.maxBonuses, state.mode, state.project);
                break;
            // A kind outside 0 to 2 only fails when a click arrives, not when the action is built.
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
        return UnitValue.INSTANCE;
    }
}
