/*
 * Opens the terms dialog that matches the role held in the current state.
 */
package unnamed;

/** The toolbar's "how it works": the project's promo code terms for a client or for a driver. */
public final class PromocodeChangeHandler extends Lambda implements Function1<Object, UnitValue> {
    public final PromocodeActivationViewModel viewModel;
    public final PromocodeView view;

    public PromocodeChangeHandler(PromocodeActivationViewModel viewModel, PromocodeView view) {
        super(1);
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public Object invoke(Object click) {
        DiscountSettings terms = viewModel.config;
        // Only DRIVER gets the driver terms plus the project; any other role, null included, gets
        // the client's minimum orders, maximum days and maximum bonuses.
        if (PromocodeActivationViewModel.currentState(viewModel).mode == UserProfile.UserRole.DRIVER) {
            view.showDriverDialog(terms.driverMinOrdersCount, terms.driverMaxDaysCount, terms.driverMaxRublesCount, viewModel.settings);
        } else {
            view.showClientDialog(terms.clientMinOrdersCount, terms.clientMaxDaysCount, terms.clientMaxBonusesCount);
        }
        // The click value itself is unused; UnitValue.INSTANCE is the Function1 result.
        return UnitValue.INSTANCE;
    }
}
