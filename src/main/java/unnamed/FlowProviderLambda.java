package unnamed;

/** Each bind of the card screen loads the cards anew (CardBindViewModel.loadCards). */
public final class FlowProviderLambda extends Lambda implements Function1<Object, SubscribableSource<?>> {
    public final CardBindViewModel viewModel;

    public FlowProviderLambda(CardBindViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object unit) {
        return CardBindViewModel.loadCards(viewModel);
    }
}
