/*
 * Renders the profile and settings screen from a SettingsViewModel.State and hands user input back
 * to the view model as event sources. The view model comes from viewModelHolder, whose factory
 * builds it from AppComponent and Stateful dependencies found by DependencyLocator. onCreate binds
 * that view model to the fragment lifecycle with this fragment as its view. Most input methods
 * wrap a view fetched through findViewCached. Sign-out, phone-change and payment confirmations
 * instead come from relay fields that dialog buttons feed. renderProfile redraws every row from
 * one state, the show*Dialog methods dismiss any earlier dialog held in dialogDelegate before
 * showing a new one, and the view cache is emptied in onDestroyView.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.vtaxi.app.R;

import java.util.HashMap;

import ru.syrelio.ui.kit.RowView;
import ru.syrelio.utils.dialog.DialogDelegate;
import ru.syrelio.utils.dialog.LoaderDelegate;
import ru.syrelio.view.insets.WindowInsets;

public final class ProfileFragment extends BaseFragment implements ProfileView, OrderActions {

    {
        // Instance initializer that sets the inherited layoutId for every new instance; it runs
        // after the BaseFragment constructor and before any lifecycle callback.
        layoutId = R.layout.screen_profile;
    }

    /**
     * These confirmations come from dialog buttons rather than from views. Each positive button
     * pushes UnitValue.INSTANCE into its relay, and signOutClicks, phoneChangeClicks and
     * sberbankConfirmations return these same objects, so subscribers see those pushes.
     */
    public final TypedSupplier<UnitValue> signOutRelay = new EventSubjectImpl<>();
    public final TypedSupplier<UnitValue> phoneChangeRelay = new EventSubjectImpl<>();
    public final TypedSupplier<UnitValue> sberbankRelay = new EventSubjectImpl<>();

    /**
     * The factory builds ProfileViewModel around a SettingsViewModel. It throws
     * IllegalStateException when either dependency lookup comes back null, so the first get(),
     * such as the one in onCreate, fails at once if the host does not provide AppComponent and
     * Stateful.
     */
    public final PresenterHolder<ProfileState> viewModelHolder = FragmentExtensions.create(this, new Function0<ProfileState>() {
        @Override
        public ProfileState invoke() {
            // A null lookup result is turned into an exception that names the missing class;
            // otherwise the result is cast to AppComponent.
            Object componentDependency = DependencyLocator.findDependency(ProfileFragment.this, AppComponent.class, false);
            if (componentDependency == null) {
                String message = "Dependency for class: " + AppComponent.class + " not found";
                throw new IllegalStateException(message);
            }
            AppComponent component = (AppComponent) componentDependency;
            Object resolverDependency = DependencyLocator.findDependency(ProfileFragment.this, Stateful.class, false);
            if (resolverDependency == null) {
                String message = "Dependency for class: " + Stateful.class + " not found";
                throw new IllegalStateException(message);
            }
            Stateful resolver = (Stateful) resolverDependency;
            // The user repository and both settings objects come from the app component, and the
            // state storage comes from the Stateful resolver. onCreate and the support dialog
            // later reach this object through getSettingsViewModel().
            SettingsViewModel settingsViewModel = new SettingsViewModel(component.userRepository(),
                    resolver.stateStorage(), component.settingsStore(), component.settingsRepository());
            return new ProfileViewModel(settingsViewModel);
        }
    });

    /**
     * dialogDelegate.dialog holds the dialog currently shown by the show*Dialog methods.
     * loaderDelegate is shown by renderProfile while either switch update is pending.
     */
    public final DialogDelegate dialogDelegate = new DialogDelegate(this);
    public final LoaderDelegate loaderDelegate = new LoaderDelegate(this);

    @Override
    public SubscribableSource<MenuItem> toolbarMenuItems() {
        // Each call creates a new source object over the cached toolbar view; the toolbar itself
        // is only looked up once per view lifetime.
        return new MenuItemSource((Toolbar) findViewCached(R.id.toolbar));
    }

    @Override
    public SubscribableSource<UnitValue> toolbarNavigationClicks() {
        return new ToolbarNavigationSource((Toolbar) findViewCached(R.id.toolbar));
    }

    @Override
    public PresenterHolder<ProfileState> viewModelSource() {
        return viewModelHolder;
    }

    @Override
    public SubscribableSource<UnitValue> avatarClicks() {
        return new ClickObservable(findViewCached(R.id.avatarImage));
    }

    @Override
    public SubscribableSource<UnitValue> contactPhoneClicks() {
        return new ClickObservable(findViewCached(R.id.contactPhoneButton));
    }

    @Override
    public SubscribableSource<UnitValue> languageClicks() {
        return new ClickObservable(findViewCached(R.id.languageButton));
    }

    @Override
    public SubscribableSource<UnitValue> themeClicks() {
        return new ClickObservable(findViewCached(R.id.themeButton));
    }

    @Override
    public SubscribableSource<UnitValue> overlayMapClicks() {
        return new ClickObservable(findViewCached(R.id.overlayMapButton));
    }

    @Override
    public SubscribableSource signOutClicks() {
        return signOutRelay;
    }

    @Override
    public SubscribableSource phoneChangeClicks() {
        return phoneChangeRelay;
    }

    @Override
    public SubscribableSource sberbankConfirmations() {
        return sberbankRelay;
    }

    @Override
    public SubscribableSource<UnitValue> emailClicks() {
        return new ClickObservable(findViewCached(R.id.emailButton));
    }

    @Override
    public SubscribableSource<UnitValue> driverPersonClicks() {
        return new ClickObservable(findViewCached(R.id.driverPersonButton));
    }

    @Override
    public SubscribableSource<UnitValue> notificationClicks() {
        return new ClickObservable(findViewCached(R.id.notificationButton));
    }

    @Override
    public SubscribableSource<Boolean> doNotCallToggles() {
        return new CompoundButtonBinding((SwitchMaterial) findViewCached(R.id.doNotCallSwitch), true);
    }

    @Override
    public SubscribableSource<Boolean> withZoneToggles() {
        return new CompoundButtonBinding((SwitchMaterial) findViewCached(R.id.withZoneSwitch), true);
    }

    @Override
    public SubscribableSource<UnitValue> sberButtonClicks() {
        return new ClickObservable(findViewCached(R.id.sberButton));
    }

    @Override
    public SubscribableSource<UnitValue> personLayoutClicks() {
        return new ClickObservable(findViewCached(R.id.personLayout));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Subscribes an InsetsPaddingListener for the root view and ties it to the view lifecycle
        // owner, not the fragment's own lifecycle, so it ends with the view.
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new InsetsPaddingListener(view));
    }

    @Override
    public SubscribableSource<Boolean> disableBiddingToggles() {
        SwitchMaterial view = (SwitchMaterial) findViewCached(R.id.disableBiddingSwitch);
        return new CompoundButtonBinding(view, true);
    }

    @Override
    public void renderProfile(final Object state1) {
        // The state arrives untyped and is cast here, so any object other than a
        // SettingsViewModel.State throws ClassCastException.
        final SettingsViewModel.State state = (SettingsViewModel.State) state1;

        SwitchMaterial disableBiddingSwitch = (SwitchMaterial) findViewCached(R.id.disableBiddingSwitch);
        // While a switch's setting is being saved, that switch is made unclickable so it cannot be
        // toggled again mid-update. The loader shows if either switch is pending.
        disableBiddingSwitch.setClickable(!state.disableBiddingUpdating);

        SwitchMaterial doNotCallSwitch = (SwitchMaterial) findViewCached(R.id.doNotCallSwitch);
        doNotCallSwitch.setClickable(!state.notifyByCallUpdating);

        loaderDelegate.setLoaderVisible(state.disableBiddingUpdating || state.notifyByCallUpdating);

        // The role drives row visibility below. Client-only rows use isPassenger and driver-only
        // rows use isDriver; a role that is neither hides both groups.
        final boolean isPassenger = state.mode == UserProfile.UserRole.CLIENT;
        final boolean isDriver = state.mode == UserProfile.UserRole.DRIVER;
        final Project project = state.project;
        // Any link of project.settings.paymentTypes may be null. A null anywhere, or a list
        // without that payment type, hides the payment row and its divider instead of throwing.
        final boolean isSberAvailable = project != null
                && project.settings != null
                && project.settings.paymentTypes != null
                && project.settings.paymentTypes.contains(PaymentType.SBERBANK);

        // The name row is enabled only for clients, in step with the arrow image that is also
        // shown only for clients.
        findViewCached(R.id.personLayout).setEnabled(isPassenger);
        TextViewHelper.setTextIfChanged((TextView) findViewCached(R.id.nameText), state.name);
        findViewCached(R.id.arrowRightImage).setVisibility(isPassenger ? View.VISIBLE : View.GONE);
        findViewCached(R.id.ratingText).setVisibility(isDriver ? View.VISIBLE : View.GONE);

        // The driver rating reads as the label, then a star tinted with the theme's
        // colorSecondary, then the mark to two decimals. For example, 4.876 becomes 4.88, with the
        // decimal separator taken from the default locale.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.profile_mark));
        int color = SpannableUtilsKt.resolveColor(requireContext(), R.attr.colorSecondary);
        SpannableUtilsKt.appendIcon(builder, R.drawable.ic_star_filled_24, color, requireContext());
        builder.append(String.format("%.2f", state.driverMark));

        // SpannedString copies the builder's text and spans into an immutable value before it is
        // handed to the view.
        TextViewHelper.setTextIfChanged((TextView) findViewCached(R.id.ratingText), new SpannedString(builder));

        findViewCached(R.id.ratingButton).setVisibility(isPassenger ? View.VISIBLE : View.GONE);
        ((RowView) findViewCached(R.id.ratingButton)).setValue(String.format("%.2f", state.mark));
        findViewCached(R.id.ratingDividerView).setVisibility(isPassenger ? View.VISIBLE : View.GONE);
        int bonuses = state.bonuses;
        // The bonus count is passed as both the quantity, which picks the plural form, and the
        // format argument, so 1 and 5 can read differently.
        TextViewHelper.setTextIfChanged((TextView) findViewCached(R.id.bonusesText),
                FragmentExtensions.getQuantityString2(this, R.plurals.drawer_bonuses_count_title_pattern, bonuses, bonuses));
        findViewCached(R.id.phoneHintText).setVisibility(isDriver ? View.VISIBLE : View.GONE);
        findViewCached(R.id.sberButton).setVisibility(isSberAvailable ? View.VISIBLE : View.GONE);
        findViewCached(R.id.sberDividerView).setVisibility(isSberAvailable ? View.VISIBLE : View.GONE);
        // The email divider follows confirmation status, not whether an email has been entered.
        findViewCached(R.id.emailDividerView).setVisibility(state.isEmailConfirmed ? View.VISIBLE : View.GONE);
        findViewCached(R.id.driverPersonButton).setVisibility(isDriver ? View.VISIBLE : View.GONE);
        // The driver person row stays visible for drivers but is disabled until a project has been
        // loaded into the state.
        findViewCached(R.id.driverPersonButton).setEnabled(state.project != null);
        findViewCached(R.id.doNotCallSwitch).setVisibility(isPassenger ? View.VISIBLE : View.GONE);
        // The switch is forced to the state value only while an update is pending or after a
        // failed update; otherwise the position the user set is left untouched. It shows the
        // inverse of notifyByCall, so notifyByCall = true leaves it unchecked.
        if (state.notifyByCallUpdating || state.isSettingsUpdateError) {
            ((SwitchMaterial) findViewCached(R.id.doNotCallSwitch)).setChecked(!state.notifyByCall);
        }
        findViewCached(R.id.doNotCallDividerView).setVisibility(isPassenger ? View.VISIBLE : View.GONE);
        findViewCached(R.id.disableBiddingSwitch).setVisibility(isPassenger ? View.VISIBLE : View.GONE);

        // Same pending-or-error rule as above, but this switch mirrors disableBidding directly
        // rather than inverted.
        if (state.disableBiddingUpdating || state.isSettingsUpdateError) {
            ((SwitchMaterial) findViewCached(R.id.disableBiddingSwitch)).setChecked(state.disableBidding);
        }

        findViewCached(R.id.disableBiddingDividerView).setVisibility(isPassenger ? View.VISIBLE : View.GONE);
        findViewCached(R.id.withZoneSwitch).setVisibility(isDriver ? View.VISIBLE : View.GONE);
        // Unlike the two client switches, the zone switch is set from state on every render,
        // whatever its update status.
        findViewCached(R.id.withZoneDividerView).setVisibility(isDriver ? View.VISIBLE : View.GONE);
        ((SwitchMaterial) findViewCached(R.id.withZoneSwitch)).setChecked(state.withZone);
        ((RowView) findViewCached(R.id.overlayMapButton)).setValue(state.mapOverlayTitle.resolve(requireContext()));
        findViewCached(R.id.themeDividerView).setVisibility(isDriver ? View.VISIBLE : View.GONE);
        findViewCached(R.id.fontSizeButton).setVisibility(isDriver ? View.VISIBLE : View.GONE);

        // With a URL, the avatar loads through Glide using the default options, a placeholder
        // while loading and a circular crop applied first. Without one, the placeholder is set
        // directly, so an avatar from an earlier render is replaced.
        String avatarUrl = state.avatarUrl;
        if (avatarUrl != null) {
            com.bumptech.glide.RequestManager manager = ScreenHelpersKt.requireFragmentRequestManager(this);
            ImageRequest avatarUrlRequest = new ImageRequest(avatarUrl, ImageRequest.ImageSource.ORIGINAL);
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = ScreenHelpersKt.applyDefaults(manager, avatarUrlRequest);
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> chain = requestBuilder.placeholder(R.drawable.ic_placeholder_80);
            ScreenHelpersKt.transformFirst(chain, new CircleTransform())
                    .into((ImageView) findViewCached(R.id.avatarImage));
        } else {
            ((ImageView) findViewCached(R.id.avatarImage)).setImageResource(R.drawable.ic_placeholder_80);
        }

        ((RowView) findViewCached(R.id.sberButton)).setTitle(getString(R.string.sberbank_online));
        ((RowView) findViewCached(R.id.sberButton)).setValue(state.sberPhone);

        // An empty or null email only clears the row's value and leaves the title as it was.
        // Otherwise the title is the profile_email pattern with the confirmed or not-confirmed
        // word inserted, and that word is coloured green or red and sized to 14sp.
        RowView emailButton = (RowView) findViewCached(R.id.emailButton);
        String enteredEmail = state.email;
        boolean isConfirmed = state.isEmailConfirmed;
        if (enteredEmail == null || enteredEmail.length() == 0) {
            emailButton.setValue(null);
        } else {
            String notConfirmedText = getResources().getString(R.string.profile_email,
                    isConfirmed ? getString(R.string.profile_confirmed)
                            : getString(R.string.profile_not_confirmed));
            SpannableString value = new SpannableString(notConfirmedText);
            int confirmColor = isConfirmed ? ColorResolver2.getColor(emailButton.getContext(), R.color.green)
                    : ColorResolver2.getColor(emailButton.getContext(), R.color.red);
            String confirmedString = isConfirmed ? getString(R.string.profile_confirmed)
                    : getString(R.string.profile_not_confirmed);
            ForegroundColorSpan select = new ForegroundColorSpan(confirmColor);
            // start and end are the same index of the status word, so the span covers start to
            // start plus the word's length. For example, a 9-character word at index 6 spans 6 to
            // 15. Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
            int start = StringUtils.indexOf(value, confirmedString, 0, false, 6);
            int end = StringUtils.indexOf(value, confirmedString, 0, false, 6);
            value.setSpan(select, start, confirmedString.length() + end, 34);
            // 14 times scaledDensity converts 14sp to pixels. For example, a scaledDensity of 2.0
            // gives 28px, and the int cast drops any fraction.
            float scaledDensity = requireContext().getResources().getDisplayMetrics().scaledDensity * 14.0f;
            AbsoluteSizeSpan resultSizeSpan = new AbsoluteSizeSpan((int) scaledDensity);
            int start2 = StringUtils.indexOf(value, confirmedString, 0, false, 6);
            int end2 = StringUtils.indexOf(value, confirmedString, 0, false, 6);
            value.setSpan(resultSizeSpan, start2, confirmedString.length() + end2, 34);
            emailButton.setTitle(value);
            emailButton.setValue(enteredEmail);
        }

        // The contact phone row always gets the same fixed title, with state.phone as its value.
        RowView contactPhoneButton = (RowView) findViewCached(R.id.contactPhoneButton);
        contactPhoneButton.setTitle(getString(R.string.profile_phone));
        contactPhoneButton.setValue(state.phone);

        RowView themeButton = (RowView) findViewCached(R.id.themeButton);
        // Theme, font size and language are mapped to labels. An enum value without a case leaves
        // that row's previous value in place.
        switch (state.theme) {
            case AUTO: {
                themeButton.setValue(getString(R.string.auto_theme));
                break;
            }
            case SYSTEM: {
                themeButton.setValue(getString(R.string.system_theme));
                break;
            }
            case LIGHT: {
                themeButton.setValue(getString(R.string.light_theme));
                break;
            }
            case DARK: {
                themeButton.setValue(getString(R.string.dark_theme));
                break;
            }
        }

        RowView fontSizeButton = (RowView) findViewCached(R.id.fontSizeButton);
        // Font size labels sit one step below the enum names: LARGE shows the medium label and
        // HUGE shows the large one.
        switch (state.fontSize) {
            case STANDARD: {
                fontSizeButton.setValue(getString(R.string.font_size_standard));
                break;
            }
            case LARGE: {
                fontSizeButton.setValue(getString(R.string.font_size_medium));
                break;
            }
            case HUGE: {
                fontSizeButton.setValue(getString(R.string.font_size_large));
                break;
            }
        }

        RowView languageButton = (RowView) findViewCached(R.id.languageButton);
        switch (state.language) {
            case RUSSIAN: {
                languageButton.setValue(getString(R.string.language_russian));
                break;
            }
            case ENGLISH_UK: {
                languageButton.setValue(getString(R.string.language_english));
                break;
            }
            case BENGALI: {
                languageButton.setValue(getString(R.string.language_bengali));
                break;
            }
        }
    }

    @Override
    public void showError(Throwable err) {
        String message;
        // Only WrappedIOException is reported as a network problem; every other error gets the
        // generic try-later message.
        if (err instanceof WrappedIOException) {
            message = getString(R.string.network_unavailable_try_later);
        } else {
            message = getString(R.string.something_went_wrong_try_later);
        }
        // requireView() throws IllegalStateException when the fragment has no view, so this must
        // run while the view exists.
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSignOutDialog() {
        // Only the yes button emits. Its listener fires the sign-out relay, while no has a null
        // listener and just closes the dialog.
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(R.string.profile_ensure_sign_out_dialog_title);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                signOutRelay.accept(UnitValue.INSTANCE);
            }
        });
        builder.setNegativeButton(R.string.no, null);
        Dialog dialog = builder.create();
        // Only one dialog is shown at a time: the previous one is dismissed first
        Dialog previousDialog = dialogDelegate.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        dialogDelegate.dialog = dialog;
        dialog.show();
    }

    @Override
    public void showSberbankDialog() {
        // A single positive button both closes the dialog and pushes the confirmation; with no
        // negative button, dismissing by other means emits nothing.
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(R.string.sberbank_online);
        builder.setMessage(getString(R.string.sberbank_online_message));
        builder.setPositiveButton(R.string.clear, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                sberbankRelay.accept(UnitValue.INSTANCE);
            }
        });
        Dialog dialog = builder.create();
        Dialog previousDialog = dialogDelegate.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        dialogDelegate.dialog = dialog;
        dialog.show();
    }

    @Override
    public void showPhoneChangeDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(R.string.profile_change_phone_number);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                phoneChangeRelay.accept(UnitValue.INSTANCE);
            }
        });
        builder.setNegativeButton(R.string.no, null);
        Dialog dialog = builder.create();
        Dialog previousDialog = dialogDelegate.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        dialogDelegate.dialog = dialog;
        dialog.show();
    }

    @Override
    public void showClientRatingDialog() {
        // Informational only: the one button has no listener, so closing it emits nothing.
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(getString(R.string.client_rating_title));
        builder.setMessage(getString(R.string.client_rating_message));
        builder.setPositiveButton(R.string.clear, null);
        Dialog dialog = builder.create();
        Dialog previousDialog = dialogDelegate.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        dialogDelegate.dialog = dialog;
        dialog.show();
    }

    /** Asks before the account goes: support deletes it, so "yes" opens the support hub. */
    @Override
    public void showDeleteAccountDialog() {
        showSupportDialog(R.string.profile_delete_account_title, R.string.profile_delete_account_message);
    }

    /** Offers to write to support: "yes" opens the support hub. */
    @Override
    public void showSupportDialog() {
        showSupportDialog(R.string.drawer_support_title, R.string.profile_support_message);
    }

    /**
     * Shared body of both support dialogs. The positive button enqueues a new SupportFragment on
     * the settings view model's navigator, and cancel only closes the dialog.
     */
    private void showSupportDialog(int title, int message) {
        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
        builder.setTitle(title);
        builder.setMessage(getString(message));
        builder.setPositiveButton(R.string.profile_write_to_support, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // viewModelHolder.get() is called at click time, so navigation goes through
                // whatever view model the holder returns at that moment.
                viewModelHolder.get().getSettingsViewModel().navigator.enqueue(new SupportFragment());
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        Dialog dialog = builder.create();
        Dialog previousDialog = dialogDelegate.dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }
        dialogDelegate.dialog = dialog;
        dialog.show();
    }

    @Override
    public SubscribableSource<UnitValue> ratingClicks() {
        return new ClickObservable(findViewCached(R.id.ratingButton));
    }

    @Override
    public void onDestroyView() {
        // Emptying the cache drops references to the destroyed views. The next findViewCached
        // after a new view is created then looks the ids up again in the new root instead of
        // returning stale views.
        super.onDestroyView();
        if (viewCache != null) viewCache.clear();
    }

    @Override
    public SubscribableSource<UnitValue> fontSizeClicks() {
        return new ClickObservable(findViewCached(R.id.fontSizeButton));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is bound in onCreate, before any view exists, with getLifecycle() as the
        // fragment's own lifecycle and ProfileAction.START_STOP passed through.
        ModelMappersKt.bindLifecycle(viewModelHolder.get().getSettingsViewModel(), getLifecycle(), this, ProfileAction.START_STOP);
    }

    // Views looked up by id, kept until the view is destroyed
    public HashMap viewCache;

    /**
     * Checks viewCache first and falls back to rootView, storing what it finds with the id boxed
     * as an Integer key. While rootView is null it returns null without caching. An id the root
     * lacks caches null, so it is searched again on every later call.
     */
    public View findViewCached(int arg) {
        if (viewCache == null) viewCache = new HashMap();
        View v = (View) viewCache.get(arg);
        if (v == null) {
            View view = rootView;
            if (view == null) return null;
            v = view.findViewById(arg);
            viewCache.put(arg, v);
        }
        return v;
    }

}
