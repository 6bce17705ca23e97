package unnamed;

/** The unlimits screen's component: the presenter of its toolbar's balance. */
public interface UnlimitsPresenter {
    BalancePresenter getBalancePresenter();
}
