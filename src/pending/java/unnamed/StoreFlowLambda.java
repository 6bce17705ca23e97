package unnamed;

import java.util.List;

public final class StoreFlowLambda extends Lambda implements Function0<DataFlow<? extends List<? extends VehicleModel>>> {

    public final CarPickerViewModel viewModel;

    public StoreFlowLambda(CarPickerViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public DataFlow<? extends List<? extends VehicleModel>> invoke() {
        RequestHolder request = viewModel.request;
        BrandItem brand = CarPickerViewModel.currentState(viewModel).needDiv;
        if (brand == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        int brandItemId = brand.id;
        DataFlow<ApiResponse> response = ModelMappersKt.toDataFlow(request.listenerKey,
                new VehicleModelsRequestInit(request, viewModel.brandId, brandItemId));
        return new ChainedSubscriber(
                response,
                new RequestCallback(request)
        );
    }
}
