package unnamed;

import android.os.Bundle;
import android.util.Log;

/**
 * The settings screen's click callbacks (SettingsViewModel.onBind), picked by index, as the first
 * commit's NavigationAction branches them (that version needs screens this code base lacks:
 * LegalFragment, EmailInputFragment, PasswordChangeFragment, SberPhoneFragment). The target is the
 * view (ProfileView) for 7, 11 and 14, the view model otherwise; which source feeds which index
 * is in ProfileView.
 * Screens are opened through the view model's router; NotificationSettingsFragment, not built
 * yet, by class name: while its class is missing the tap is logged and nothing opens.
 */
public final class IndexedCallback extends Lambda implements Function1<Object, UnitValue> {
    private static final String TAG = "IndexedCallback";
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
            case 8:
                viewModel().navigator.back();
                break;
            case 10:
                open(new EditProfileFragment(), null);
                break;
            case 15:
                viewModel().navigator.enqueue(new ThemeFragment());
                break;
            case 1: {
                Bundle args = new Bundle();
                args.putSerializable("MODE", state().mode);
                open("unnamed.NotificationSettingsFragment", args);
                break;
            }
            case 5: {
                // Without a project nothing happens; without a driver state the registration
                // opens, otherwise the driver's personal data.
                SettingsViewModel.State state = state();
                if (state.project != null) {
                    Bundle args = new Bundle();
                    args.putParcelable("PROJECT", state.project);
                    if (state.driverState == null) {
                        args.putBoolean("CAN_SKIP", false);
                        open(new RegistrationFragment(), args);
                    } else {
                        open(new PersonalDataFragment(), args);
                    }
                }
                break;
            }
            case 9: {
                String avatarUrl = state().avatarUrl;
                if (avatarUrl != null) {
                    Bundle args = new Bundle();
                    args.putString("IMAGE_URL", avatarUrl);
                    open(new ImageViewerScreen(), args);
                }
                break;
            }
            case 12: {
                Bundle args = new Bundle();
                args.putSerializable("TYPE", state().mode);
                args.putString("PHONE", state().phone);
                ChangePhoneInfoFragment screen = new ChangePhoneInfoFragment();
                screen.setArguments(args);
                viewModel().navigator.enqueue(screen);
                break;
            }
            case 13:
            case 4: {
                // The Sberbank Online phone input: prefilled with the linked phone (13), or empty to
                // link another in its place (4, after the dialog).
                String sberPhone = state().sberPhone;
                viewModel().navigator.enqueue(PhoneInputFragment.Factory.newInstance(PaymentType2.SBER, index == 13 ? sberPhone : null));
                break;
            }
            case 6: {
                // Sign out: the stored tokens go; the router returns to the start screen.
                SettingsViewModel viewModel = viewModel();
                viewModel.settingsStore.repository.setAccessToken(null);
                viewModel.settingsStore.preferences.edit().remove("REFRESH_TOKEN").apply();
                viewModel.navigator.clear();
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

    private SettingsViewModel.State state() {
        return SettingsViewModel.stateOf(viewModel());
    }

    private void open(String className, Bundle args) {
        Object screen;
        try {
            screen = Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "Screen not built yet: " + className, e);
            return;
        }
        open(screen, args);
    }

    private void open(Object screen, Bundle args) {
        if (screen instanceof BaseDialogFragment) {
            ((BaseDialogFragment) screen).setArguments(args);
            viewModel().navigator.cancelTask((BaseDialogFragment) screen);
        } else {
            ((BaseFragment) screen).setArguments(args);
            viewModel().navigator.enqueue((BaseFragment) screen);
        }
    }
}
