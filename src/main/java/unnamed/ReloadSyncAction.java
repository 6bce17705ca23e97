package unnamed;

public final class ReloadSyncAction extends LambdaBase implements UnaryFunction<UnitValue, UnitValue> {
    public final WalletModel walletModel;
    public final BoosterPackagesView walletActions;

    public ReloadSyncAction(WalletModel walletModel, BoosterPackagesView walletActions) {
        super(1);
        this.walletModel = walletModel;
        this.walletActions = walletActions;
    }

    @Override
    public final Object invoke(Object obj) {
        WalletModel model = this.walletModel;
        BoosterPackagesView view = this.walletActions;
        // The state is read when the action runs, not when it is built, so the link is the latest
        // one; the view opens it.
        view.showError(model.stateFlow.getState().link);
        return UnitValue.INSTANCE;
    }
}
