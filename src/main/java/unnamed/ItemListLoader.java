/*
 * Given the registration view state, builds a stream that sends the current page's cells for the
 * registration step through the vehicle repository's request holder. The reply is parsed into an
 * item list and mapped into an action with the state. UpdatingCells is placed at the start of the
 * stream, and the whole source is subscribed on the background scheduler.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ItemListLoader extends LambdaBase implements UnaryFunction<RegistrationViewModel.ViewState, SubscribableSource<? extends RegistrationViewModel.Action>> {
    public final RegistrationActions owner;

    public ItemListLoader(RegistrationActions registrationActions) {
        super(1);
        this.owner = registrationActions;
    }

    @Override
    public final Object invoke(Object obj) {
        RegistrationViewModel.ViewState viewState = (RegistrationViewModel.ViewState) obj;
        RequestHolder registrationApi = this.owner.viewModel.vehicleRepository;
        // Only the page at currentPageIndex is sent, as a one-element immutable list, and an index
        // out of range throws here.
        List cells = Collections.singletonList(viewState.pages.get(viewState.currentPageIndex));
        int stepId = this.owner.viewModel.registrationArgs.id;
        SingleSourceBase<HttpResponse> response = ModelMappersKt.toDataFlow(registrationApi.listenerKey, new DriverRegistrationBlock(registrationApi, cells, stepId));
        ItemListBuilder parser = new ItemListBuilder(registrationApi);
        MappedSingle mapped = new MappedSingle(response, parser);
        SingleAsSource results = new SingleAsSource(mapped);
        CellsResultMapper resultMapper = new CellsResultMapper(viewState);
        // UpdatingCells is put ahead of the mapped result, so it is emitted before the request's
        // outcome.
        SubscribableSource source = FlowKt.startWith(new SubscribeOnWrapper(results, resultMapper), RegistrationViewModel.Action.UpdatingCells.instance);
        SourceFactory scheduler = SchedulerProvider.background();
        // Subscription, and so the request, happens on the background scheduler rather than the
        // caller's thread.
        return new ObservableSubscribeOn(source, scheduler);
    }
}
