package unnamed;

/**
 * The unlimits screen's component. Its pages (the shifts and the booster packages) find it in
 * their fragment hierarchy: it is their PackagesRouter and hands them the opener's navigation
 * queue (Stateful), on which "my purchases" opens and back leaves.
 */
public final class UnlimitsPresenterImpl implements UnlimitsPresenter, PackagesRouter, Stateful {
    public final BalancePresenter balancePresenter;
    public final Stateful opener;
    private final EventSubjectImpl<Long> shiftStartSeconds = new EventSubjectImpl<>();

    public UnlimitsPresenterImpl(BalancePresenter balancePresenter, Stateful opener) {
        this.balancePresenter = balancePresenter;
        this.opener = opener;
    }

    @Override
    public BalancePresenter getBalancePresenter() {
        return balancePresenter;
    }

    @Override
    public EventSubjectImpl<Long> getValue() {
        return shiftStartSeconds;
    }

    @Override
    public EventChannel getState() {
        return opener.getState();
    }
}
