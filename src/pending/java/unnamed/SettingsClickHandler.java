package unnamed;

/**
 * A click on the drawer's profile header (debounced) opens the settings hub on the main screen's
 * router.
 */
public final class SettingsClickHandler extends Lambda implements Function1<Object, UnitValue> {
    public final ProfilePresenter presenter;

    public SettingsClickHandler(ProfilePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object click) {
        this.presenter.router.prioritize(new ProfileFragment());
        return UnitValue.INSTANCE;
    }
}
