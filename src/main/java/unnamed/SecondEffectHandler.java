package unnamed;

/** Shows a failed settings update's error on the settings screen. */
public final class SecondEffectHandler extends Lambda implements Function1<Throwable, UnitValue> {
    public final ProfileView view;

    public SecondEffectHandler(ProfileView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object error) {
        view.showError((Throwable) error);
        return UnitValue.INSTANCE;
    }
}
