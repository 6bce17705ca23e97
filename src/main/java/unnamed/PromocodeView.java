package unnamed;

/**
 * The promo code screen (PromocodeFragment) as its view model (PromocodeActivationViewModel) sees it: the
 * entered code, the buttons, the state to show and the dialogs it opens.
 */
public interface PromocodeView extends StateView<PromocodeActivationViewModel.State> {
    void renderState(Object state);

    @Override
    default void render(PromocodeActivationViewModel.State state) {
        renderState(state);
    }

    SubscribableSource<UnitValue> navigationClicks();

    /** The toolbar's "how it works". */
    SubscribableSource<UnitValue> menuClicks();

    SubscribableSource<UnitValue> moreBonusesClicks();

    SubscribableSource<CharSequence> promocodeTextChanges();

    SubscribableSource<UnitValue> activateClicks();

    void showDriverDialog(int orders, int days, int price, Project project);

    void showClientDialog(int rides, int days, int bonuses);

    void showDriverBonusActivated(int amount, Project project);

    void showClientBonusActivated(int bonuses, Project project);

    void focusInput();
}
