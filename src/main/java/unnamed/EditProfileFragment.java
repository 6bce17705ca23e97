/*
 * Edit-profile screen that acts as the view side of a presenter. It exposes name edits and clicks
 * on save, the avatar and toolbar navigation as observable streams, and it renders model state
 * into the name field, the avatar image and the save button. The presenter is built from an app
 * component and a navigator found in the fragment hierarchy, and crop-screen results feed the
 * model's avatar source. Tapping the avatar opens an action sheet whose buttons drive the image
 * picker or the save relay, and picked files go back to the model. Views are looked up through a
 * cache that is cleared when the view is destroyed.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.transition.MaterialSharedAxis;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.HashMap;

import ru.syrelio.ui.kit.LoaderButton;
import ru.syrelio.utils.dialog.DialogDelegate;
import ru.syrelio.view.insets.WindowInsets;

public final class EditProfileFragment extends BaseFragment implements OrderActions, ProfileEditUiState, ErrorHandlerContract, DialogContract {
    /**
     * Maps view ids to views found under the root view. It is created on the first lookup and
     * emptied in onDestroyView, so views from a destroyed hierarchy are not handed out again.
     */
    public HashMap viewCache;
    /**
     * Receives the delete-avatar choice from the action sheet and is exposed to the presenter
     * through getSaveIntentRelay.
     */
    public final TypedSupplier<UnitValue> saveIntentRelay;
    public final PresenterHolder<ProfilePresenterImpl> presenterProvider;
    public final ImagePicker avatarPicker;
    /**
     * Tracks the single dialog on screen; showAvatarActions dismisses any earlier dialog before
     * storing the new one.
     */
    public final DialogDelegate dialogs;

    @Override
    public void showError(Throwable th) {
        showErrorMessage(th);
    }

    @Override
    public void renderState(Object obj) {
        // The cast means any object that is not a ProfileEditModel.State fails here with
        // ClassCastException.
        ProfileEditModel.State state = (ProfileEditModel.State) obj;
        TextViewHelper.setTextPreservingSelection((TextInputEditText) findViewCached(com.vtaxi.app.R.id.nameInput), state.name);
        String str = state.avatarPath;
        // A local avatar path takes precedence over a remote URL, and with neither the placeholder
        // is shown. For example, a null path with a URL set loads that URL from the ORIGINAL image
        // source.
        if (str != null) {
            RequestBuilder<Drawable> defaultRequestBuilder = ScreenHelpersKt.requireFragmentRequestManager(this).load(str);
            RequestBuilder<Drawable> requestBuilder = defaultRequestBuilder.apply(avatarOptions());
            // If loading fails, the placeholder is shown instead, cropped to the same circle.
            requestBuilder = requestBuilder.error(placeholderRequest());
            requestBuilder.into((ImageView) findViewCached(com.vtaxi.app.R.id.avatarImage));
        } else {
            String str2 = state.avatarUrl;
            if (str2 != null) {
                RequestManager fragmentRequestManager = ScreenHelpersKt.requireFragmentRequestManager(this);
                ImageRequest imageRequest = new ImageRequest(str2, ImageRequest.ImageSource.ORIGINAL);
                RequestBuilder<Drawable> defaultRequestBuilder = ScreenHelpersKt.applyDefaults(fragmentRequestManager, imageRequest);
                RequestBuilder<Drawable> requestBuilder = defaultRequestBuilder.apply(avatarOptions());
                requestBuilder = requestBuilder.error(placeholderRequest());
                requestBuilder.into((ImageView) findViewCached(com.vtaxi.app.R.id.avatarImage));
            } else {
                placeholderRequest().into((ImageView) findViewCached(com.vtaxi.app.R.id.avatarImage));
            }
        }
        ((LoaderButton) findViewCached(com.vtaxi.app.R.id.saveButton)).setEnabled(state.nameChanged || state.avatarChanged);
        ((LoaderButton) findViewCached(com.vtaxi.app.R.id.saveButton)).setLoading(state.loading);
    }

    @Override
    public void showErrorMessage(Throwable th) {
        String str;
        // The checks run in order: network wrapper errors get the network message, image errors
        // get the attachment message, and any other throwable gets the generic text.
        if (th instanceof WrappedIOException) {
            str = getString(com.vtaxi.app.R.string.network_unavailable_try_later);
        } else if (th instanceof ImageException) {
            str = getString(com.vtaxi.app.R.string.unsupported_attachment);
        } else {
            str = getString(com.vtaxi.app.R.string.something_went_wrong_try_later);
        }
        BaseTransientBottomBar bar = Snackbar.make(requireView(), str, Snackbar.LENGTH_LONG);
        // The snackbar is anchored to the save button so it appears above the button and does not
        // cover it.
        bar.setAnchorView((LoaderButton) findViewCached(com.vtaxi.app.R.id.saveButton));
        ((Snackbar) bar).show();
    }

    /**
     * Returns null without caching when the root view is absent. A null result from findViewById
     * is stored, but because a null entry counts as a miss, the next call searches again.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View root = this.rootView;
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public Observable getSaveIntentRelay() {
        return this.saveIntentRelay;
    }

    @Override
    public PresenterHolder<ProfilePresenterImpl> getPresenterProvider() {
        return this.presenterProvider;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Model state reaches renderState only between start and stop, while the views exist
        // (the view's streams are taken from them when it is bound).
        ModelMappersKt.bindLifecycle(this.presenterProvider.get().getModel(), getLifecycle(), this, ProfileAction.START_STOP);
        // Material shared-axis transitions along axis 1 (the Y axis): forward when entering and
        // backward when exiting.
        setEnterTransition(new MaterialSharedAxis(1, true));
        setExitTransition(new MaterialSharedAxis(1, false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is cleared rather than dropped, so the next view's lookups reuse it.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void showAvatarActions(boolean z) {
        DialogDelegate dialogDelegate = this.dialogs;
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(requireActivityContext(), 0);
        actionSheetDialog.setContentView(com.vtaxi.app.R.layout.screen_avatar_actions);
        ((MaterialButton) actionSheetDialog.findViewById(com.vtaxi.app.R.id.takeFromCameraButton)).setVisibility(this.avatarPicker.hasCamera() ? View.VISIBLE : View.GONE);
        ((MaterialButton) actionSheetDialog.findViewById(com.vtaxi.app.R.id.deleteButton)).setVisibility(z ? View.VISIBLE : View.GONE);
        ((MaterialButton) actionSheetDialog.findViewById(com.vtaxi.app.R.id.takeFromCameraButton)).setOnClickListener(new AvatarActionListener(0, actionSheetDialog, this, z));
        ((MaterialButton) actionSheetDialog.findViewById(com.vtaxi.app.R.id.takeFromGalleryButton)).setOnClickListener(new AvatarActionListener(1, actionSheetDialog, this, z));
        ((MaterialButton) actionSheetDialog.findViewById(com.vtaxi.app.R.id.deleteButton)).setOnClickListener(new AvatarActionListener(2, actionSheetDialog, this, z));
        // Any dialog still held by the delegate is dismissed before the new sheet replaces it, so
        // at most one is tracked at a time.
        Dialog dialog = dialogDelegate.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        dialogDelegate.dialog = actionSheetDialog;
        actionSheetDialog.show();
    }

    @Override
    public Observable<CharSequence> nameChanges() {
        // Each call wraps the currently cached input in a new stream, so it needs the view to
        // exist, or the lookup yields null.
        return new TextChangesObservable((TextInputEditText) findViewCached(com.vtaxi.app.R.id.nameInput), false);
    }

    @Override
    public Observable<UnitValue> saveClicks() {
        LoaderButton loaderButton = (LoaderButton) findViewCached(com.vtaxi.app.R.id.saveButton);
        return new ClickObservable(loaderButton);
    }

    @Override
    public Observable<UnitValue> avatarClicks() {
        FrameLayout frameLayout = (FrameLayout) findViewCached(com.vtaxi.app.R.id.avatarButton);
        return new ClickObservable(frameLayout);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The root view's top and bottom padding follow the window insets for as long as the view
        // lifecycle lasts.
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new PaddingInsetsListener(view));
    }

    public final RequestBuilder<Drawable> placeholderRequest() {
        // Loads the placeholder drawable with the same circle options. It is used both as the
        // error fallback and when no avatar is set.
        return ScreenHelpersKt.requireFragmentRequestManager(this).load(com.vtaxi.app.R.drawable.ic_placeholder_80).apply(avatarOptions());
    }

    /** The avatar's shape: cropped to the centre, then to a circle (Glide's CenterCrop and CircleCrop). */
    public final RequestOptions avatarOptions() {
        return new CircleTransform().apply(new MultiTransformation<Bitmap>(new CenterCrop(), new CircleCrop()), true);
    }

    @Override
    public Observable<UnitValue> navigationClicks() {
        Toolbar toolbar = (Toolbar) findViewCached(com.vtaxi.app.R.id.toolbar);
        return new ToolbarNavigationSource(toolbar);
    }

    @Override
    public void onFilePicked(int i, File file) {
        // The picked file goes to the model's pickedFile stream; the int argument plays no part
        // here.
        this.presenterProvider.get().getModel().pickedFile.emit(file);
    }

    @Override
    public void focusNameInput() {
        TaxiUtils.focusView((TextInputEditText) findViewCached(com.vtaxi.app.R.id.nameInput));
    }

    public EditProfileFragment() {
        this.layoutId = com.vtaxi.app.R.layout.screen_edit_profile;
        this.saveIntentRelay = new EventSubjectImpl();
        // Builds the presenter from dependencies found in the fragment hierarchy
        final class PresenterFactory extends LambdaBase implements Function0<ProfilePresenterImpl> {
            @Override
            public ProfilePresenterImpl invoke() {
                // Both lookups pass false. A missing AppComponent or Stateful ends in
                // IllegalStateException naming the missing class.
                AppComponent appComponent = DependencyLocator.findDependency(EditProfileFragment.this, AppComponent.class, false);
                if (appComponent != null) {
                    Stateful stateful = DependencyLocator.findDependency(EditProfileFragment.this, Stateful.class, false);
                    if (stateful != null) {
                        // The model is given the user repository and the navigator from the
                        // Stateful dependency.
                        ProfileEditModel profileEditModel = new ProfileEditModel(appComponent.userRepository(), stateful.getNavigator());
                        ProfilePresenterImpl presenter = new ProfilePresenterImpl(profileEditModel);
                        // The crop screen hands the picked image back through the app's screen results.
                        presenter.cropResults = appComponent.getScreenResults().of(Pair3.class)
                                .subscribe(pair -> profileEditModel.avatarSource.emit((Pair3<Integer, File>) pair));
                        return presenter;
                    }
                    throw new IllegalStateException("Dependency for class: " + Stateful.class + " not found");
                }
                throw new IllegalStateException("Dependency for class: " + AppComponent.class + " not found");
            }

            public PresenterFactory() {
                super(0);
            }
        }
        // The factory is handed to FragmentExtensions.create, and the presenter it builds is
        // reached through presenterProvider.get().
        this.presenterProvider = FragmentExtensions.create(this, new PresenterFactory());
        this.avatarPicker = new ImagePicker(this, this, this);
        this.dialogs = new DialogDelegate(this);
    }
}
