package unnamed;

/** Whether withdrawal is open as the support screen's action. */
public final class CountMapper extends Lambda implements Function1<Boolean, WithdrawFeature.WithdrawAction> {
    public static final CountMapper INSTANCE = new CountMapper();

    public CountMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object enabled) {
        return new WithdrawFeature.WithdrawAction.EnabledUpdate((Boolean) enabled);
    }
}
