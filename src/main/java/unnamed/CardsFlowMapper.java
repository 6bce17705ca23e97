/*
 * Function whose unit input carries no data: each call returns the card-loading source for the
 * captured view model.
 */
package unnamed;

public final class CardsFlowMapper extends LambdaBase implements Function1<UnitValue, SubscribableSource<? extends CardBindViewModel.Action>> {

    public CardsFlowMapper(CardBindViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final CardBindViewModel viewModel;

    @Override
    public Object invoke(Object object) {
        // The cast still checks the input type, so a non-UnitValue argument throws
        // ClassCastException even though the value is unused.
        UnitValue unitValue = (UnitValue) object;
        return CardBindViewModel.loadCards(this.viewModel);
    }
}
