/*
 * Reducer shared through INSTANCE that maps the current screen state and one action to the next
 * state. Each action type calls ProxyScreenState.copy with a mask that keeps every field except
 * the one or two the action replaces. Every mask keeps bits 256 and 512, so the proxy server and
 * excluded hosts always carry over.
 */
package unnamed;

public final class ProxyStateReducer extends Lambda implements Function2<ProxySettingsStore.ProxyScreenState, ProxySettingsStore.Action, ProxySettingsStore.ProxyScreenState> {
    public static final ProxyStateReducer INSTANCE = new ProxyStateReducer();

    public ProxyStateReducer() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ProxySettingsStore.ProxyScreenState state = (ProxySettingsStore.ProxyScreenState) obj;
        ProxySettingsStore.Action action = (ProxySettingsStore.Action) obj2;
        ProxySettingsStore.ProxyScreenState newState;
        // The order of instanceof checks does not matter because the seven action classes are
        // distinct final types.
        if (action instanceof ProxySettingsStore.Action.DriverStateChanged) {
            DriverProfile.DriverStatus driverStatus = null;
            UserProfile model = ((ProxySettingsStore.Action.DriverStateChanged) action).driverState;
            UserProfile.UserRole userRole = model.mode;
            DriverProfile driverProfile = model.driverProfile;
            // A profile without a driver profile sets driverState to null rather than keeping the
            // old value.
            if (driverProfile != null) {
                driverStatus = driverProfile.state;
            }
            // Mask 989 is 1023 minus 2 and 32, so only mode and driverState are replaced.
            newState = ProxySettingsStore.ProxyScreenState.copy(state, false, userRole, null, null, null, driverStatus, null, null, null, null, 989);
        } else if (action instanceof ProxySettingsStore.Action.PermissionsChanged) {
            // Masks 895, 959, 1019 and 1015 each clear a single bit (128, 64, 4 and 8), replacing
            // only permissions, service status, font size or language respectively.
            newState = ProxySettingsStore.ProxyScreenState.copy(state, false, null, null, null, null, null, null, ((ProxySettingsStore.Action.PermissionsChanged) action).permissionsState, null, null, 895);
        } else if (action instanceof ProxySettingsStore.Action.DriverServiceStatusChanged) {
            newState = ProxySettingsStore.ProxyScreenState.copy(state, false, null, null, null, null, null, ((ProxySettingsStore.Action.DriverServiceStatusChanged) action).driverServiceStatus, null, null, null, 959);
        } else if (action instanceof ProxySettingsStore.Action.FontSizeChanged) {
            newState = ProxySettingsStore.ProxyScreenState.copy(state, false, null, ((ProxySettingsStore.Action.FontSizeChanged) action).fontSize, null, null, null, null, null, null, null, 1019);
        } else if (action instanceof ProxySettingsStore.Action.LanguageChanged) {
            newState = ProxySettingsStore.ProxyScreenState.copy(state, false, null, null, ((ProxySettingsStore.Action.LanguageChanged) action).language, null, null, null, null, null, null, 1015);
        } else if (action instanceof ProxySettingsStore.Action.AuthorizationChanged) {
            // Mask 1022 clears only bit 1, so this is the only branch where the authorized
            // argument is used; the other branches pass false but keep the old value.
            newState = ProxySettingsStore.ProxyScreenState.copy(state, ((ProxySettingsStore.Action.AuthorizationChanged) action).authorized, null, null, null, null, null, null, null, null, null, 1022);
        } else if (action instanceof ProxySettingsStore.Action.ProjectChanged) {
            // Mask 1007 clears only bit 16, so only the project is replaced.
            newState = ProxySettingsStore.ProxyScreenState.copy(state, false, null, null, null, ((ProxySettingsStore.Action.ProjectChanged) action).project, null, null, null, null, null, 1007);
        } else {
            // Thrown for any Action outside the seven handled types.
            throw new UnreachableStateException();
        }
        return newState;
    }
}
