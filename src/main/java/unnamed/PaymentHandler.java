package unnamed;

/** A retry tap on the failed card list loads the cards again (CardBindViewModel.loadCards). */
public final class PaymentHandler extends Lambda implements Function1<Object, SubscribableSource<?>> {
    public final CardBindViewModel viewModel;

    public PaymentHandler(CardBindViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object unit) {
        return CardBindViewModel.loadCards(viewModel);
    }
}
