package unnamed;

/** The profile editor's toolbar back: the screen closes. */
public final class PrimaryClickHandler extends Lambda implements Function1<Object, UnitValue> {
    public final ProfileEditModel model;

    public PrimaryClickHandler(ProfileEditModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public Object invoke(Object click) {
        // One screen back (the queue's clear pops the top screen).
        model.router.clear();
        return UnitValue.INSTANCE;
    }
}
