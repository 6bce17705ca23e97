package unnamed;

/**
 * One function serving four actions, chosen by kind. For kinds 0 to 2 the target must be a
 * CardBalanceViewModel; for kind 3 it must be a CardBalanceView.
 */
public final class SwitchAction extends Lambda implements Function1<UnitValue, UnitValue> {
    public final int kind;
    public final Object target;

    public SwitchAction(int kind, Object target) {
        super(1);

        this.kind = kind;
        this.target = target;
    }


    @Override
    public final Object invoke(Object obj) {
        // The value is a click's unit (the view's click streams emit kotlin.Unit) and is not read.
        var result = UnitValue.INSTANCE;
        switch (kind) {
            case 0 -> {
                ((CardBalanceViewModel) target).dataSource.clear();
                return result;
            }
            case 1 -> {
                ((CardBalanceViewModel) target).dataSource.enqueue(new AddingFundsFragment());
                return result;
            }
            case 2 -> {
                ((CardBalanceViewModel) target).dataSource.enqueue(new WalletScreen());
                return result;
            }
            case 3 -> {
                ((CardBalanceView) target).hideKeyboard();
                return result;
            }
            // Any other kind throws NullPointerException, so kind must be 0 to 3.
            default -> throw null;
        }
    }
}
