package unnamed;

/**
 * A settings hub row that no NavigationAction branch serves: 0 the phone row's dialog (its yes
 * is branch 12), 1 the client rating's dialog, 2 the font size, 3 the language (a pick restarts
 * the splash) and 4 the map overlay screens.
 */
public final class SettingsRowAction extends Lambda implements Function1<Object, UnitValue> {
    public final int row;
    public final SettingsViewModel viewModel;
    public final ProfileView view;

    public SettingsRowAction(int row, SettingsViewModel viewModel, ProfileView view) {
        super(1);
        this.row = row;
        this.viewModel = viewModel;
        this.view = view;
    }

    @Override
    public Object invoke(Object click) {
        switch (row) {
            case 0:
                view.showPhoneChangeDialog();
                break;
            case 1:
                view.showClientRatingDialog();
                break;
            case 2:
                viewModel.navigator.enqueue(new FontSizeFragment());
                break;
            case 3:
                viewModel.navigator.enqueue(new LanguageFragment());
                break;
            default:
                viewModel.navigator.enqueue(new OverlayFragment());
                break;
        }
        return UnitValue.INSTANCE;
    }
}
