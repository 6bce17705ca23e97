/*
 * Screen for adding, changing or deleting a profile email. Its view model is built from two
 * looked-up dependencies and tied to the fragment lifecycle in onCreate. States come in through
 * render, which sets the helper text, button text, enabled and visible states and the field text
 * from the change type. User input goes out through sources built over the toolbar, the email
 * field and two buttons. Views are found through a cache that is emptied when the view is
 * destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

import ru.syrelio.ui.kit.LoaderButton;
import ru.syrelio.view.insets.WindowInsets;

public final class ProfileEmailFragment extends BaseFragment implements AddEmailView, OrderActions {
    /**
     * Built in the constructor from the factory below; onCreate reads the view model from it.
     */
    public final PresenterHolder<ModelProvider> viewModel;
    /**
     * Maps view ids to views already found; it is created on first use and emptied in
     * onDestroyView.
     */
    public HashMap viewCache;

    public ProfileEmailFragment() {
        layoutId = com.vtaxi.app.R.layout.screen_add_email;
        // Builds the view model provider from the dependencies found for this fragment.
        final class ViewModelFactory extends Lambda implements Function0<ModelProvider> {
            @Override
            public ModelProvider invoke() {
                // AppComponent is looked up before Stateful. A missing one fails with
                // IllegalStateException naming the class.
                Object component = DependencyLocator.findDependency(ProfileEmailFragment.this, AppComponent.class, false);
                if (component == null) {
                    String message = "Dependency for class: " + AppComponent.class + " not found";
                    throw new IllegalStateException(message.toString());
                }
                AppComponent profileDependencies = (AppComponent) component;
                Object coreComponent = DependencyLocator.findDependency(ProfileEmailFragment.this, Stateful.class, false);
                if (coreComponent == null) {
                    String message = "Dependency for class: " + Stateful.class + " not found";
                    throw new IllegalStateException(message.toString());
                }
                Stateful core = (Stateful) coreComponent;
                // The email view model takes the profile store from the app component and the task
                // queue from the stateful component.
                EmailViewModel emailViewModel = new EmailViewModel(profileDependencies.profileStore(), core.taskQueue());
                return new EmailModelProvider(emailViewModel);
            }

            public ViewModelFactory() {
                super(0);
            }
        }
        this.viewModel = TaxiUtils.createLazyProvider(this, new ViewModelFactory());
    }

    @Override
    public PresenterHolder<ModelProvider> getPresenterProvider() {
        return this.viewModel;
    }

    @Override
    public SubscribableSource<UnitValue> toolbarClicks() {
        // A new source is built on each call over whatever findViewCached returns, which is null
        // before a root view exists.
        Toolbar toolbar = (Toolbar) findViewCached(com.vtaxi.app.R.id.toolbar);
        return new ToolbarNavigationSource(toolbar);
    }

    @Override
    public SubscribableSource<CharSequence> emailTextChanges() {
        TextInputEditText textInputEditText = (TextInputEditText) findViewCached(com.vtaxi.app.R.id.emailInput);
        return new TextChangesObservable(textInputEditText, false);
    }

    @Override
    public SubscribableSource<UnitValue> actionClicks() {
        LoaderButton loaderButton = (LoaderButton) findViewCached(com.vtaxi.app.R.id.actionButton);
        return new ClickObservable(loaderButton);
    }

    @Override
    public SubscribableSource<UnitValue> deleteClicks() {
        LoaderButton loaderButton = (LoaderButton) findViewCached(com.vtaxi.app.R.id.deleteButton);
        return new ClickObservable(loaderButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus moves to the email field each time the screen resumes.
        TaxiUtils.focusView((TextInputEditText) findViewCached(com.vtaxi.app.R.id.emailInput));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Subscribes with the view lifecycle owner, and each insets update resets the top and
        // bottom padding of the root view.
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new ProfileEmailFragment$onViewCreated$1(view));
    }

    @Override
    public void showError(Throwable throwable) {
        // A WrappedIOException gets the network message, and any other throwable gets the generic
        // message.
        String message = throwable instanceof WrappedIOException ? getString(com.vtaxi.app.R.string.network_unavailable_try_later) : getString(com.vtaxi.app.R.string.something_went_wrong_try_later);
        BaseTransientBottomBar bar = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG);
        // Anchors the snackbar to whichever button is showing: the action button when its
        // visibility is 0 (visible), otherwise the delete button. render makes exactly one of the
        // two visible.
        bar.setAnchorView(((LoaderButton) findViewCached(com.vtaxi.app.R.id.actionButton)).getVisibility() == 0
                ? (LoaderButton) findViewCached(com.vtaxi.app.R.id.actionButton)
                : (LoaderButton) findViewCached(com.vtaxi.app.R.id.deleteButton));
        ((Snackbar) bar).show();
    }

    /**
     * Checks the cache first; on a miss it searches the root view and stores the result. It
     * returns null without caching when there is no root view. A null result is stored too, but a
     * null entry reads as a miss, so the search runs again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.rootView;
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModelMappersKt.bindLifecycle(this.viewModel.get().getViewModel(), lifecycleRegistry, this, ProfileAction.START_STOP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view, so the map is emptied and the next lookup
        // searches the new root.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void render(Object state) {
        EmailViewModel.EmailState emailState = (EmailViewModel.EmailState) state;
        TextInputLayout textInputLayout = (TextInputLayout) findViewCached(com.vtaxi.app.R.id.emailLayout);
        String str;
        // Helper text by change-type ordinal: 0 always shows the add help and 2 the delete help.
        switch (emailState.getChangeType().ordinal()) {
            case 0:
                str = getString(com.vtaxi.app.R.string.profile_email_help_add);
                break;
            case 1:
                // The timer help shows only while the timer is still running and the typed email
                // differs from the old one. Otherwise the add help shows if the state can be
                // submitted, and the change help if not. For example, 30 seconds left with a new
                // address typed shows the timer text with 30.
                boolean showTimer = !emailState.timer.isFinished() && !Intrinsics.areEqual(emailState.email, emailState.oldEmail);
                str = showTimer ? getString(com.vtaxi.app.R.string.profile_email_help_timer, Long.valueOf(emailState.timer.seconds)) : emailState.canSubmit() ? getString(com.vtaxi.app.R.string.profile_email_help_add) : getString(com.vtaxi.app.R.string.profile_email_help_change);
                break;
            case 2:
                str = getString(com.vtaxi.app.R.string.profile_email_help_delete);
                break;
            default:
                throw new UnreachableStateException();
        }
        textInputLayout.setHelperText(str);
        LoaderButton loaderButton = (LoaderButton) findViewCached(com.vtaxi.app.R.id.actionButton);
        String str2;
        switch (emailState.getChangeType().ordinal()) {
            case 0:
                str2 = getString(com.vtaxi.app.R.string.to_add);
                break;
            case 1:
                str2 = getString(com.vtaxi.app.R.string.to_change);
                break;
            case 2:
                // Ordinal 2 leaves the action button with empty text; the button is hidden in
                // DELETE anyway.
                str2 = "";
                break;
            default:
                throw new UnreachableStateException();
        }
        loaderButton.setText(str2);
        ((LoaderButton) findViewCached(com.vtaxi.app.R.id.actionButton)).setEnabled(emailState.canSubmit());
        TextInputEditText textInputEditText = (TextInputEditText) findViewCached(com.vtaxi.app.R.id.emailInput);
        // In DELETE the field cannot be edited and the delete button replaces the action button;
        // in every other type only the action button shows.
        textInputEditText.setEnabled(emailState.getChangeType() != ChangeType.DELETE);
        ((LoaderButton) findViewCached(com.vtaxi.app.R.id.deleteButton)).setVisibility(emailState.getChangeType() != ChangeType.DELETE ? View.GONE : View.VISIBLE);
        ((LoaderButton) findViewCached(com.vtaxi.app.R.id.actionButton)).setVisibility(emailState.getChangeType() != ChangeType.DELETE ? View.VISIBLE : View.GONE);
        TextViewHelper.setTextPreservingSelection((TextInputEditText) findViewCached(com.vtaxi.app.R.id.emailInput), emailState.email);
        ((LoaderButton) findViewCached(com.vtaxi.app.R.id.actionButton)).setLoading(emailState.loading);
    }
}
