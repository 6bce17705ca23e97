package unnamed;

public final class ToStateMapper extends Lambda implements Function1<UnitValue, PaymentSettingsViewModel.CardBindingAction.Confirm> {
    /**
     * Holds no state, so one shared instance serves all calls. Every input maps to the same
     * Confirm object.
     */
    public static final ToStateMapper INSTANCE = new ToStateMapper();

    public ToStateMapper() {
        super(1);
    }

    public final PaymentSettingsViewModel.CardBindingAction.Confirm invoke(UnitValue unit) {
        return PaymentSettingsViewModel.CardBindingAction.Confirm.INSTANCE;
    }
}
