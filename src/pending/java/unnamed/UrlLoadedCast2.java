package unnamed;

/** The balance screen's action, already filtered by UrlLoadedFilter, as a UrlLoadedAction. */
public final class UrlLoadedCast2 extends Lambda implements Function1<CardBalanceViewModel.Action, CardBalanceViewModel.Action.UrlLoadedAction> {
    public static final UrlLoadedCast2 INSTANCE = new UrlLoadedCast2();

    public UrlLoadedCast2() {
        super(1);
    }

    public CardBalanceViewModel.Action.UrlLoadedAction invoke(CardBalanceViewModel.Action action) {
        return (CardBalanceViewModel.Action.UrlLoadedAction) action;
    }
}
