package unnamed;

/**
 * A click on the drawer's profile header (debounced) opens the settings hub over the main screen's
 * root.
 */
public final class SettingsClickHandler extends Lambda implements Function1<Object, UnitValue> {
    public final ProfilePresenter presenter;

    public SettingsClickHandler(ProfilePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object click) {
        this.presenter.router.enqueue(new ProfileFragment());
        return UnitValue.INSTANCE;
    }
}
