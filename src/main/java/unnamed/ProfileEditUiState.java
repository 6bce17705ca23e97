package unnamed;

/**
 * The profile editor's screen as its view model (ProfileEditModel) sees it: its inputs as
 * streams, the state to show and the dialogs it opens.
 */
public interface ProfileEditUiState extends StateView<ProfileEditModel.State> {
    void renderState(Object state);

    @Override
    default void render(ProfileEditModel.State state) {
        renderState(state);
    }

    void showErrorMessage(Throwable error);

    /** A failed save (FailureHandler). */
    void showError(Throwable error);

    /** The action sheet's "delete photo". */
    Observable getSaveIntentRelay();

    void showAvatarActions(boolean hasAvatar);

    Observable<CharSequence> nameChanges();

    Observable<UnitValue> saveClicks();

    Observable<UnitValue> avatarClicks();

    Observable<UnitValue> navigationClicks();

    void focusNameInput();
}
