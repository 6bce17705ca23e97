package unnamed;

/**
 * A refresh of the drawer (debounced): the stored profile is read again, and the presenter's
 * profile stream gives the drawer the new state.
 */
public final class RefreshEventHandler extends Lambda implements Function1<Object, UnitValue> {
    public final ProfilePresenter presenter;
    public final DrawerView view;

    public RefreshEventHandler(ProfilePresenter presenter, DrawerView view) {
        super(1);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public Object invoke(Object event) {
        this.presenter.orderRepository.loadProfile(false);
        return UnitValue.INSTANCE;
    }
}
