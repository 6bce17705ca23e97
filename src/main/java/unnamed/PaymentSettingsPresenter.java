package unnamed;

/** The payment settings screen's scope (PaymentSettingsFragment): it holds the screen's model. */
public interface PaymentSettingsPresenter {
    PaymentSettingsViewModel getSession();
}
