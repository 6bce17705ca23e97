package unnamed;

/** A failed card request (delete, replenish, register) is shown by the card screen. */
public final class CardDeleteHandler extends Lambda implements Function1<CardBindViewModel.Action.Error, UnitValue> {
    public final ChatView view;

    public CardDeleteHandler(ChatView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object action) {
        view.showError(((CardBindViewModel.Action.Error) action).error);
        return UnitValue.INSTANCE;
    }
}
