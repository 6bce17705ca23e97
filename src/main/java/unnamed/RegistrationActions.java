package unnamed;

/**
 * RegistrationViewModel's handlers of the send, retry and back clicks and of profile changes.
 * NEXT sends the shown page to driver/registration (on the vehicle types page it only closes that
 * page); RETRY loads the pages again; BACK closes the types page, then the page (dropping its
 * edits), then the screen; PROFILE loads the pages again when the profile's vehicle type is not
 * the one the pages were loaded for.
 */
public final class RegistrationActions extends Lambda implements Function1<Object, Object> {
    public static final int NEXT = 0;
    public static final int RETRY = 1;
    public static final int BACK = 2;
    public static final int PROFILE = 3;
    public final int kind;
    public final RegistrationViewModel viewModel;

    public RegistrationActions(int kind, RegistrationViewModel viewModel) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public Object invoke(Object event) {
        RegistrationViewModel.ViewState state = RegistrationViewModel.stateOf(viewModel);
        switch (kind) {
            case NEXT:
                if (state.isPageVehicleType) {
                    return new JustSource<RegistrationViewModel.Action>(RegistrationViewModel.Action.ClearSelection.instance);
                }
                if (state.currentPageIndex < 0 || state.currentPageIndex >= state.pages.size()) {
                    return EmptySource.INSTANCE;
                }
                // ItemListLoader sends the page; its actions come on the main thread, a failure as Failure.
                Function1 toError = error -> new RegistrationViewModel.Action.Failure((Throwable) error);
                return FlowKt.onErrorReturn(new ObserveOnWrapper<RegistrationViewModel.Action>(
                        (SubscribableSource) new ItemListLoader(this).invoke(state), Schedulers.mainThread()), toError);
            case RETRY:
                return viewModel.createPagesFlow();
            case BACK:
                if (state.isPageVehicleType) {
                    return RegistrationViewModel.Action.ClearSelection.instance;
                }
                if (state.type == RegistrationViewModel.ViewState.DisplayMode.LIST) {
                    viewModel.navigator.back();
                }
                return new RegistrationViewModel.Action.DisplayModeChanged(RegistrationViewModel.ViewState.DisplayMode.LIST);
            default: {
                VehicleType vehicleType = (VehicleType) event;
                if (vehicleType == state.oldVehicleType) {
                    return EmptySource.INSTANCE;
                }
                return FlowKt.merge(new JustSource<RegistrationViewModel.Action>(
                        new RegistrationViewModel.Action.VehicleTypeSelected(state.vehicleTypesPage, vehicleType)), viewModel.createPagesFlow());
            }
        }
    }
}
