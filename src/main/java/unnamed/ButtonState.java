package unnamed;

/**
 * The drawer's mode button: a client with a driver profile switches to it, a client without one
 * becomes a driver, a driver goes back to the client mode.
 */
public enum ButtonState {
    TO_DRIVER(com.vtaxi.app.R.string.drawer_mode_to_driver),
    BECOME_DRIVER(com.vtaxi.app.R.string.drawer_mode_become_driver),
    TO_CLIENT(com.vtaxi.app.R.string.drawer_mode_to_client);

    public final int titleRes;

    ButtonState(int titleRes) {
        this.titleRes = titleRes;
    }
}
