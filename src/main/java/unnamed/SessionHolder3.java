package unnamed;

/** The payment settings screen's scope (PaymentSettingsFragment): it holds the screen's model. */
public interface SessionHolder3 {
    PaymentSettingsViewModel getSession();
}
