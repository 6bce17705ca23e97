package unnamed;

/** The balance screen's actions that carry a loaded top-up URL (CardBalanceViewModel's submit stream). */
public final class UrlLoadedFilter extends Lambda implements ArgumentMapper<CardBalanceViewModel.Action, Boolean> {
    public static final UrlLoadedFilter INSTANCE = new UrlLoadedFilter();

    public UrlLoadedFilter() {
        super(1);
    }

    public Boolean invoke(CardBalanceViewModel.Action action) {
        return action instanceof CardBalanceViewModel.Action.UrlLoadedAction;
    }
}
