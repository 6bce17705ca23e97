package unnamed;

/** The card registration page (its URL from acquiring/cards/register) opens in the app's theme. */
public final class CardAmountHandler extends Lambda implements Function1<CardBindViewModel.Action.UrlLoaded, UnitValue> {
    public final CardBindViewModel viewModel;
    public final ChatView view;

    public CardAmountHandler(CardBindViewModel viewModel, ChatView view) {
        super(1);
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public Object invoke(Object action) {
        view.showMessage(((CardBindViewModel.Action.UrlLoaded) action).url, viewModel.resourceProvider.getTheme());
        return UnitValue.INSTANCE;
    }
}
