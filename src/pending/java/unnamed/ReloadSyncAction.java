package unnamed;

public final class ReloadSyncAction extends LambdaBase implements UnaryFunction<UnitValue, UnitValue> {
    public final WalletModel walletModel;
    public final WalletActions walletActions;

    public ReloadSyncAction(WalletModel walletModel, WalletActions walletActions) {
        super(1);
        this.walletModel = walletModel;
        this.walletActions = walletActions;
    }

    @Override
    public final Object invoke(Object obj) {
        WalletModel model = this.walletModel;
        WalletActions view = this.walletActions;
        // The state is read when the action runs, not when it is built, so the error reflects the
        // latest value.
        view.showError(model.stateFlow.current().state);
        return UnitValue.INSTANCE;
    }
}
