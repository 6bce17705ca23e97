package unnamed;

/** NavigationAction's view target (branches 7, 11 and 14): the dialogs it asks for. */
public interface SettingsView {
    void showLogoutDialog();

    void showDeleteAccountDialog();

    void showSupportDialog();
}
