package unnamed;

/** The payment settings screen's scope: keeps its model (CardBindingViewModel2). */
public final class PaymentSettingsSessionHolder {
    private final CardBindingViewModel2 viewModel;

    public PaymentSettingsSessionHolder(CardBindingViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    public CardBindingViewModel2 viewModel() {
        return viewModel;
    }
}
