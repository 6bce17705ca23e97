package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RegistrationViewModel's handlers of the send, retry and back clicks and of profile changes.
 * NEXT sends the shown page to driver/registration (on the vehicle types page it only closes that
 * page); RETRY loads the pages again; BACK closes the types page, then the page (dropping its
 * edits), then the screen; PROFILE loads the pages again when the profile's vehicle type is not
 * the one the pages were loaded for.
 */
public final class PersonalDataHandler extends Lambda implements Function1<Object, Object> {
    public static final int NEXT = 0;
    public static final int RETRY = 1;
    public static final int BACK = 2;
    public static final int PROFILE = 3;
    public final int kind;
    public final RegistrationViewModel viewModel;

    public PersonalDataHandler(int kind, RegistrationViewModel viewModel) {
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
                return send(Collections.singletonList(state.pages.get(state.currentPageIndex)));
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
                return Sources.merge(new JustSource<RegistrationViewModel.Action>(
                        new RegistrationViewModel.Action.VehicleTypeSelected(state.vehicleTypesPage, vehicleType)), viewModel.createPagesFlow());
            }
        }
    }

    /**
     * UpdatingCells shows the saving status; the answer's pages come as PagesLoaded, then the
     * page's remarks as ErrorsReceived (the page stays open), or with none ListModeSet (back to the
     * list). A failure is Failure. The request runs on the io pool, its actions on the main thread.
     */
    private SubscribableSource<RegistrationViewModel.Action> send(List<RegistrationPage> pages) {
        final RequestHolder holder = viewModel.vehicleRepository;
        SingleSourceBase<HttpResponse> call = ModelMappersKt.toDataFlow(holder.listenerKey,
                new DriverRegistrationBlock(holder, pages, viewModel.registrationArgs.id));
        SingleAsSource<HttpResponse> reply = new SingleAsSource<>(call);
        final PersonalDataMapper pagesMapper = new PersonalDataMapper(PersonalDataMapper.PAGES_KIND, holder);
        Function1 toActions = response -> {
            List<RegistrationPage> answer = (List<RegistrationPage>) pagesMapper.invoke(response);
            List<TaggedValue> remarks = new ArrayList<>();
            for (RegistrationPage page : answer) {
                for (Cell<?> cell : page.cells) {
                    // The answer's remarks come as plain texts (ProjectResultMapper.toCell).
                    if (cell.getError() instanceof UiText.PlainText) {
                        remarks.add(new TaggedValue(cell.getId(), ((UiText.PlainText) cell.getError()).getValue()));
                    }
                }
            }
            RegistrationViewModel.Action outcome = remarks.isEmpty() ? new RegistrationViewModel.Action.ListModeSet(null)
                    : new RegistrationViewModel.Action.ErrorsReceived(null, remarks);
            return Sources.merge(new JustSource<RegistrationViewModel.Action>(new RegistrationViewModel.Action.PagesLoaded(answer)),
                    new JustSource<>(outcome));
        };
        SubscribableSource<RegistrationViewModel.Action> actions = new ObserveOnWrapper<>(
                new ObservableSubscribeOn(new FlatMapSource<HttpResponse, RegistrationViewModel.Action>(reply, toActions),
                        Schedulers.io()), Schedulers.mainThread());
        Function1 toError = error -> new RegistrationViewModel.Action.Failure((Throwable) error);
        return Sources.onErrorReturn(Sources.startWith(actions, RegistrationViewModel.Action.UpdatingCells.instance), toError);
    }
}
