package unnamed;

public final class ResetAction extends Lambda implements Function1<UnitValue, UnitValue> {
    public final WalletModel model;

    public ResetAction(WalletModel walletModel) {
        super(1);
        this.model = walletModel;
    }

    @Override
    public Object invoke(Object o) {
        UnitValue unitValue = (UnitValue) o;
        // The Unit input is ignored; each call closes the top screen (Flush).
        this.model.repository.clear();
        return UnitValue.INSTANCE;
    }
}
