/*
 * Maps a settings-screen event to its effect, with the branch number fixed at construction picking
 * which action invoke runs. Most branches push a new screen onto the host queue of a
 * SettingsViewModel target. Some of them first read the view model's current state and pass it to
 * the screen as fragment arguments. Branches 7, 11 and 14 instead expect a SettingsView target and
 * open a dialog on it. Each numbered branch returns UnitValue.INSTANCE.
 */
package unnamed;

import android.os.Bundle;

import java.io.Serializable;

public final class NavigationAction extends Lambda implements Function1<UnitValue, UnitValue> {
    /**
     * Case selector for invoke, fixed at construction; the cases run from 0 to 15.
     */
    public final int branch;
    /**
     * Cast in each branch to SettingsViewModel or SettingsView, so pairing a branch with the other
     * type fails with a ClassCastException on invoke.
     */
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.branch) {
            case 0:
                // Every branch casts the argument to UnitValue, so any other argument type throws
                // a ClassCastException even though the value is never used.
                UnitValue unitValue2 = (UnitValue) obj;
                ((SettingsViewModel) this.target).host.enqueue(new LegalFragment());
                return unitValue;
            case 1:
                UnitValue unitValue3 = (UnitValue) obj;
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                TaskQueue2 taskQueue2 = settingsViewModel.host;
                Serializable serializable = ((SettingsViewModel.State) settingsViewModel.getState()).mode;
                BaseFragment notificationSettingsFragment = new NotificationSettingsFragment();
                // Existing fragment arguments are kept and extended rather than replaced; a fresh
                // Bundle is made only when none was set.
                Bundle arguments = notificationSettingsFragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }
                // MODE carries the view model's state mode as it is at the moment the event fires.
                arguments.putSerializable("MODE", serializable);
                notificationSettingsFragment.setArguments(arguments);
                taskQueue2.enqueue(notificationSettingsFragment);
                return unitValue;
            case 2:
                UnitValue unitValue4 = (UnitValue) obj;
                ((SettingsViewModel) this.target).host.enqueue(new EmailInputFragment());
                return unitValue;
            case 3:
                UnitValue unitValue5 = (UnitValue) obj;
                ((SettingsViewModel) this.target).host.enqueue(new PasswordChangeFragment());
                return unitValue;
            case 4:
                UnitValue unitValue6 = (UnitValue) obj;
                ((SettingsViewModel) this.target).host.enqueue(new ProfileEmailFragment());
                return unitValue;
            case 5:
                UnitValue unitValue7 = (UnitValue) obj;
                Project project = SettingsViewModel.stateOf((SettingsViewModel) this.target).project;
                // With no project in the state the event is ignored. With a project, a null driver
                // state opens registration, and any other driver state opens personal data with
                // the project as the PROJECT argument.
                if (project != null) {
                    if (SettingsViewModel.stateOf((SettingsViewModel) this.target).driverState == null) {
                        ((SettingsViewModel) this.target).host.enqueue(RegistrationFragment.newInstance(false, project));
                    } else {
                        TaskQueue2 taskQueue22 = ((SettingsViewModel) this.target).host;
                        BaseFragment personalDataFragment = new PersonalDataFragment();
                        Bundle arguments2 = personalDataFragment.getArguments();
                        if (arguments2 == null) {
                            arguments2 = new Bundle();
                        }
                        arguments2.putParcelable("PROJECT", project);
                        personalDataFragment.setArguments(arguments2);
                        taskQueue22.enqueue(personalDataFragment);
                    }
                }
                return unitValue;
            case 6:
                UnitValue unitValue8 = (UnitValue) obj;
                String str2 = SettingsViewModel.stateOf((SettingsViewModel) this.target).avatarUrl;
                // A null avatar URL leaves the event without effect.
                if (str2 != null) {
                    TaskQueue2 taskQueue23 = ((SettingsViewModel) this.target).host;
                    ImageViewerScreen imageViewerScreen = new ImageViewerScreen();
                    Bundle arguments3 = imageViewerScreen.getArguments();
                    if (arguments3 == null) {
                        arguments3 = new Bundle();
                    }
                    arguments3.putString("IMAGE_URL", str2);
                    imageViewerScreen.setArguments(arguments3);
                    taskQueue23.cancelTask(imageViewerScreen);
                }
                return unitValue;
            case 7:
                UnitValue unitValue9 = (UnitValue) obj;
                ((SettingsView) this.target).showLogoutDialog();
                return unitValue;
            case 8:
                UnitValue unitValue10 = (UnitValue) obj;
                ((SettingsViewModel) this.target).host.back();
                return unitValue;
            case 9:
                UnitValue unitValue11 = (UnitValue) obj;
                SettingsStore settingsStore = ((SettingsViewModel) this.target).settingsStore;
                // The NavigatorRunnable is posted to the store's main handler, so it runs later on
                // that handler's thread rather than inside this call.
                settingsStore.mainHandler.post(new NavigatorRunnable(settingsStore));
                return unitValue;
            case 10:
                UnitValue unitValue12 = (UnitValue) obj;
                ((SettingsViewModel) this.target).host.enqueue(new EditProfileFragment());
                return unitValue;
            case 11:
                UnitValue unitValue13 = (UnitValue) obj;
                ((SettingsView) this.target).showDeleteAccountDialog();
                return unitValue;
            case 12:
                UnitValue unitValue14 = (UnitValue) obj;
                SettingsViewModel settingsViewModel2 = (SettingsViewModel) this.target;
                TaskQueue2 taskQueue24 = settingsViewModel2.host;
                Serializable serializable2 = ((SettingsViewModel.State) settingsViewModel2.getState()).mode;
                // The phone read here may be null; it is stored under PHONE as it is, next to the
                // mode stored under TYPE.
                String str = SettingsViewModel.stateOf((SettingsViewModel) this.target).phone;
                BaseFragment changePhoneInfoFragment = new ChangePhoneInfoFragment();
                Bundle arguments4 = changePhoneInfoFragment.getArguments();
                if (arguments4 == null) {
                    arguments4 = new Bundle();
                }
                arguments4.putSerializable("TYPE", serializable2);
                arguments4.putString("PHONE", str);
                changePhoneInfoFragment.setArguments(arguments4);
                taskQueue24.enqueue(changePhoneInfoFragment);
                return unitValue;
            case 13:
                UnitValue unitValue15 = (UnitValue) obj;
                // Without a Sber phone the regular phone is offered in the Sberbank phone input
                // (the app's SberPhoneFragment). Otherwise the input opens prefilled with the Sber
                // phone.
                if (SettingsViewModel.stateOf((SettingsViewModel) this.target).sberPhone == null) {
                    SettingsViewModel settingsViewModel3 = (SettingsViewModel) this.target;
                    TaskQueue2 taskQueue25 = settingsViewModel3.host;
                    String str3 = ((SettingsViewModel.State) settingsViewModel3.getState()).phone;
                    BaseFragment sberPhoneFragment = PhoneInputFragment.Factory.newInstance(PhoneInputType.SBER, str3);
                    taskQueue25.enqueue(sberPhoneFragment);
                } else {
                    SettingsViewModel settingsViewModel4 = (SettingsViewModel) this.target;
                    settingsViewModel4.host.enqueue(PhoneInputFragment.Factory.newInstance(PhoneInputType.SBER, ((SettingsViewModel.State) settingsViewModel4.getState()).sberPhone));
                }
                return unitValue;
            case 14:
                UnitValue unitValue16 = (UnitValue) obj;
                ((SettingsView) this.target).showSupportDialog();
                return unitValue;
            case 15:
                UnitValue unitValue17 = (UnitValue) obj;
                ((SettingsViewModel) this.target).host.enqueue(new ThemeFragment());
                return unitValue;
            default:
                // Reached for any branch number without a case; throw null raises a
                // NullPointerException.
                throw null;
        }
    }

    /**
     * Callers choose the branch number and must supply a target of the type that branch casts to.
     */
    public NavigationAction(int i, Object obj) {
        super(1);
        this.branch = i;
        this.target = obj;
    }
}
