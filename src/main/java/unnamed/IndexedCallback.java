package unnamed;

/**
 * The settings screen's click callbacks (SettingsViewModel.onBind), picked by index. The target is
 * the view (ProfileView) for 7, 11 and 14, the view model otherwise; which source feeds which index
 * is in ProfileView. Where the hub's row does what a branch of the first commit's NavigationAction
 * does, that branch runs (its numbering differs for the avatar and the sign-out); the hub's own
 * rows (font size, language, map overlay, the Sberbank phone, its dialogs) are handled here.
 */
public final class IndexedCallback extends Lambda implements Function1<Object, UnitValue> {
    public final int index;
    public final Object target;

    public IndexedCallback(int index, Object target) {
        super(1);
        this.index = index;
        this.target = target;
    }

    @Override
    public Object invoke(Object event) {
        switch (index) {
            case 7:
                ((ProfileView) target).showSignOutDialog();
                break;
            case 11:
                ((ProfileView) target).showPhoneChangeDialog();
                break;
            case 14:
                ((ProfileView) target).showClientRatingDialog();
                break;
            case 1: // the notification sounds
            case 5: // the driver's personal data, or the registration without a driver state
            case 8: // back
            case 10: // the profile editor
            case 12: // the phone change
            case 15: // the theme
                return new NavigationAction(index, target).invoke(UnitValue.INSTANCE);
            case 9:
                // The avatar's picture, when there is one.
                return new NavigationAction(6, target).invoke(UnitValue.INSTANCE);
            case 6:
                // Sign out, once the dialog is confirmed.
                return new NavigationAction(9, target).invoke(UnitValue.INSTANCE);
            case 13:
            case 4: {
                // The Sberbank Online phone input: prefilled with the linked phone (13), or empty to
                // link another in its place (4, after the dialog).
                String sberPhone = SettingsViewModel.stateOf(viewModel()).sberPhone;
                viewModel().navigator.enqueue(PhoneInputFragment.Factory.newInstance(PaymentType2.SBER, index == 13 ? sberPhone : null));
                break;
            }
            case 0:
                viewModel().navigator.enqueue(new FontSizeFragment());
                break;
            case 2:
                // The language picker (it restarts the splash once a language is picked).
                viewModel().navigator.enqueue(new LanguageFragment());
                break;
            case 3:
                viewModel().navigator.enqueue(new OverlayFragment());
                break;
            default:
                throw new IllegalArgumentException("No settings callback " + index);
        }
        return UnitValue.INSTANCE;
    }

    private SettingsViewModel viewModel() {
        return (SettingsViewModel) target;
    }
}
