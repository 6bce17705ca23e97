/*
 * Zero-argument function that builds an observable list of model items for the brand selected in
 * the view model's state. It starts a request for that brand through the view model's request
 * holder and maps the single response with a RequestCallback.
 */
package unnamed;

import java.util.List;

public final class StoreFlowLambda extends Lambda implements Function0<SubscribableSource<? extends List<? extends ModelItem>>> {

    public final CarPickerViewModel viewModel;

    public StoreFlowLambda(CarPickerViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public SubscribableSource<? extends List<? extends ModelItem>> invoke() {
        RequestHolder request = viewModel.request;
        BrandItem brand = CarPickerViewModel.currentState(viewModel).brand;
        // No selected brand means the models cannot be requested, so this fails fast.
        if (brand == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        int brandItemId = brand.id;
        SingleSourceBase<HttpResponse> response = ModelMappersKt.toDataFlow(request.listenerKey,
                new VehicleModelsRequestInit(request, viewModel.brandId, brandItemId));
        return new SingleToObservable(new MappedSingle(
                response,
                new RequestCallback(request)
        ));
    }
}
