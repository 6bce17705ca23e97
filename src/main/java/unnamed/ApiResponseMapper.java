/*
 * Handles a chosen payment method by storing it as the view model's selected payment, then
 * navigating back, then returning the same method wrapped in a PaymentChanged event.
 */
package unnamed;

public final class ApiResponseMapper extends LambdaBase implements Func1<PaymentMethod, OrderViewModel.OrderEvent.PaymentChanged> {
    public final OrderViewModel viewModel;

    public ApiResponseMapper(OrderViewModel orderViewModel) {
        super(1);
        this.viewModel = orderViewModel;
    }

    @Override
    public Object invoke(Object o) {
        PaymentMethod method = (PaymentMethod) o;
        this.viewModel.selectedPayment.update(method);
        this.viewModel.navigator.goBack();
        return new OrderViewModel.OrderEvent.PaymentChanged(method);
    }
}
