package unnamed;

/**
 * The share screen (PromocodeShareFragment) as its view model (PromocodeViewModel) sees it: the
 * user's own code and its terms, its buttons, sharing and copying the invitation.
 */
public interface PromocodeShareView extends StateView<PromocodeViewModel.PromocodeState> {
    void showState(Object state);

    @Override
    default void render(PromocodeViewModel.PromocodeState state) {
        showState(state);
    }

    void shareLink(String link, int bonuses, UserProfile.UserRole role, Project project);

    void copyLink(String link, int bonuses, UserProfile.UserRole role, Project project);

    /** The toolbar's back. */
    SubscribableSource<UnitValue> toolbarClicks();

    /** The toolbar's "how it works". */
    SubscribableSource<UnitValue> navigationClicks();

    SubscribableSource<UnitValue> shareButtonClicks();

    /** Long presses of the code button. */
    SubscribableSource<UnitValue> buttonClickState();

    void showDriverDialog(int orders, int days, int price, Project project);

    void showClientDialog(int bonuses, int rides);
}
