package unnamed;

/** A tap on the editor's avatar opens the action sheet; "delete" is offered while there is a photo. */
public final class SecondaryClickHandler extends Lambda implements Function1<Object, UnitValue> {
    public final ProfileEditModel model;
    public final ProfileEditUiState view;

    public SecondaryClickHandler(ProfileEditModel model, ProfileEditUiState view) {
        super(1);
        this.model = model;
        this.view = view;
    }

    @Override
    public Object invoke(Object click) {
        ProfileEditModel.State state = ProfileEditModel.stateOf(model);
        view.showAvatarActions(state.avatarPath != null || state.avatarUrl != null);
        return UnitValue.INSTANCE;
    }
}
