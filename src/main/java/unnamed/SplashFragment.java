/*
 * Runs the splash screen. It plays the logo animation, turns each SplashFeature.State passed to
 * render into at most one blocking dialog, and feeds user and animation events back through the
 * streams its getters return. onCreate binds the feature to the fragment lifecycle, prepares
 * location, and publishes the current services availability into stateHolder, which getStateFlow
 * exposes; the activity-result callback publishes it again after another activity returns.
 * lastDialogState records which dialog was last shown, so rendering an equal state again does not
 * rebuild it, and dialogDelegate holds the dialog currently shown.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import com.airbnb.lottie.SystemAnimationsEnabledLottieView;
import com.vtaxi.app.R;

import java.util.HashMap;

import ru.syrelio.utils.dialog.DialogDelegate;
import ru.syrelio.utils.locationmanager.LocationManager;

public final class SplashFragment extends BaseFragment implements OrderActions, SplashView, Animator.AnimatorListener {
    /**
     * Views keyed by boxed id; the map is created on first lookup and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Null until onCreate assigns it, so render and the activity-result callback check it before
     * use.
     */
    public AvailabilityProvider dialogMessages;
    public final DialogDelegate dialogDelegate;
    public final ActivityResultLauncher<Intent> resultLauncher;
    public final PresenterHolder<SplashViewModel> viewModelHolder;
    /**
     * Holds null at first; set in onCreate and again whenever an activity result arrives.
     */
    public final ValueSubject<ServicesAvailability> stateHolder;
    public final TypedSupplier<UnitValue> dismissEvents;
    public final TypedSupplier<UnitValue> retryEvents;
    public final TypedSupplier<UnitValue> animationEndEvents;
    /**
     * Key of the last dialog shown, and its type varies by case: a
     * ServicesAvailability.Unavailable, a boxed Integer code, the MustBeUpdated or ShouldBeUpdated
     * singleton, or the error Throwable itself. Each branch compares its own key with
     * Intrinsics.areEqual, a null-safe equals, and builds a dialog only when the keys differ.
     */
    public Object lastDialogState;

    @Override
    public SubscribableSource getAnimationEndEvents() {
        return animationEndEvents;
    }

    @Override
    public SubscribableSource<ServicesAvailability> getStateFlow() {
        final ValueSubject<ServicesAvailability> valueHolder = stateHolder;
        return new HiddenSource(valueHolder);
    }

    /**
     * Registers this fragment as the logo drawable's animator listener, which is how
     * onAnimationEnd below gets called.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((SystemAnimationsEnabledLottieView) findCachedView(R.id.logoImage)).lottieDrawable.addAnimatorListener(this);
    }

    /**
     * Priority is fixed: services availability is checked first, and the error and application
     * version are read only when it is Ok. Within Ok, a non-null error wins over the version, and
     * a null availability shows nothing.
     */
    @Override
    public void render(SplashFeature.State state) {
        ((SystemAnimationsEnabledLottieView) findCachedView(R.id.logoImage))
                .lottieDrawable.setMaxFrame(state.getApplicationVersion() == null ? "2_logo_end" : "3_anim_end");
        // The max frame set above is the "2_logo_end" marker while the application version is null
        // and "3_anim_end" once it is known. The call below runs only when the drawable is not
        // animating, so a render during playback does not repeat it.
        if (!((SystemAnimationsEnabledLottieView) findCachedView(R.id.logoImage)).lottieDrawable.isAnimating()) {
            ((SystemAnimationsEnabledLottieView) findCachedView(R.id.logoImage)).g();
        }
        ServicesAvailability availability = state.getServicesAvailability();
        if (availability instanceof ServicesAvailability.Unavailable) {
            int code = ((ServicesAvailability.Unavailable) availability).code;
            // Key for this dialog, built from the reported code and compared with the previous
            // key.
            ServicesAvailability.Unavailable unavailable = new ServicesAvailability.Unavailable(code);
            if (!Intrinsics.areEqual(unavailable, lastDialogState)) {
                lastDialogState = unavailable;
                DialogDelegate dialogDelegate = this.dialogDelegate;
                AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
                // Every dialog in render is built non-cancelable, with SplashKeyListener receiving
                // its key presses.
                builder.setCancelable(false);
                builder.setOnKeyListener(new SplashKeyListener(this));
                builder.setTitle(R.string.splash_dialog_error_title);
                builder.setMessage(code);
                builder.setPositiveButton(R.string.splash_dialog_google_services_unavailable_positive, new ServicesErrorClickListener(this, code));
                Dialog dialog = builder.create();
                // The dialog already held by dialogDelegate is dismissed before the new one is
                // stored and shown, so only one splash dialog is up at a time; every branch below
                // keeps this order.
                Dialog shownDialog = dialogDelegate.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                dialogDelegate.dialog = dialog;
                dialog.show();
            }
        } else if (availability instanceof ServicesAvailability.Dialog) {
            AvailabilityProvider dialogMessageSource = this.dialogMessages;
            // Nothing is shown when dialogMessages is not set yet or has no ErrorDialogInfo for
            // the code, and lastDialogState is left as it was, so a later render can still show
            // the dialog.
            if (dialogMessageSource != null) {
                ServicesAvailability.Dialog dialogAvailability = (ServicesAvailability.Dialog) availability;
                ErrorDialogInfo message = dialogMessageSource.getErrorDialogInfo(dialogAvailability.code);
                if (message != null) {
                    int code2 = dialogAvailability.code;
                    // The boxed code is the key: rendering code 2 twice finds areEqual(2, 2) true
                    // the second time and keeps the dialog already shown.
                    Integer codeObject = code2;
                    if (!Intrinsics.areEqual(codeObject, lastDialogState)) {
                        lastDialogState = codeObject;
                        DialogDelegate dialogDelegate2 = this.dialogDelegate;
                        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
                                builder.setCancelable(false);
                        builder.setOnKeyListener(new SplashKeyListener(this));
                        String title = message.title;
                        String text = message.message;
                        String button = message.button;
                        builder.setTitle(title);
                        builder.setMessage(text);
                        // Both handlers get the same code and message; the positive button's
                        // handler is built with 0 and the negative one with 1.
                        builder.setPositiveButton(button, new DialogClickHandler(0, code2, this, message));
                        builder.setNegativeButton(R.string.exit, new DialogClickHandler(1, code2, this, message));
                        Dialog dialog = builder.create();
                        Dialog shownDialog = dialogDelegate2.dialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                        dialogDelegate2.dialog = dialog;
                        dialog.show();
                    }
                }
            }
        } else if (Intrinsics.areEqual(availability, ServicesAvailability.Ok.INSTANCE)) {
            // Within Ok, the error is checked before the application version.
            Throwable error = state.getError();
            if (error == null) {
                ApplicationVersion applicationVersion = state.getApplicationVersion();
                ApplicationVersion.MustBeUpdated mustBeUpdated = ApplicationVersion.MustBeUpdated.INSTANCE;
                // An update that must happen shows a dialog whose positive and negative buttons
                // get DialogClickListener2 built with 0 and 1.
                if (Intrinsics.areEqual(applicationVersion, mustBeUpdated)) {
                    if (!Intrinsics.areEqual(mustBeUpdated, lastDialogState)) {
                        lastDialogState = mustBeUpdated;
                        DialogDelegate dialogDelegate3 = this.dialogDelegate;
                        AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
                                builder.setCancelable(false);
                        builder.setOnKeyListener(new SplashKeyListener(this));
                        builder.setTitle(R.string.splash_dialog_must_be_updated_title);
                        builder.setMessage(R.string.splash_dialog_must_be_updated_description);
                        builder.setPositiveButton(R.string.splash_dialog_must_be_updated_positive, new DialogClickListener2(0, this));
                        builder.setNegativeButton(R.string.exit, new DialogClickListener2(1, this));
                        Dialog dialog = builder.create();
                        Dialog shownDialog = dialogDelegate3.dialog;
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                        dialogDelegate3.dialog = dialog;
                        dialog.show();
                    }
                } else {
                    ApplicationVersion.ShouldBeUpdated shouldBeUpdated = ApplicationVersion.ShouldBeUpdated.INSTANCE;
                    // An update that is only suggested uses its own texts and DialogClickHandler2
                    // for the two buttons.
                    if (Intrinsics.areEqual(applicationVersion, shouldBeUpdated)) {
                        if (!Intrinsics.areEqual(shouldBeUpdated, lastDialogState)) {
                            lastDialogState = shouldBeUpdated;
                            DialogDelegate dialogDelegate4 = this.dialogDelegate;
                            AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
                                        builder.setCancelable(false);
                            builder.setOnKeyListener(new SplashKeyListener(this));
                            builder.setTitle(R.string.splash_dialog_should_be_updated_title);
                            builder.setMessage(R.string.splash_dialog_should_be_updated_description);
                            builder.setPositiveButton(R.string.splash_dialog_should_be_updated_positive, new DialogClickHandler2(0, this));
                            builder.setNegativeButton(R.string.splash_dialog_should_be_updated_negative, new DialogClickHandler2(1, this));
                            Dialog dialog = builder.create();
                            Dialog shownDialog = dialogDelegate4.dialog;
                            if (shownDialog != null) {
                                shownDialog.dismiss();
                            }
                            dialogDelegate4.dialog = dialog;
                            dialog.show();
                        }
                    } else if (!Intrinsics.areEqual(applicationVersion, ApplicationVersion.Unknown.INSTANCE) && applicationVersion != null) {
                        throw new UnreachableStateException();
                    }
                }
            } else if (error instanceof NetworkError) {
                NetworkError networkError = (NetworkError) error;
                // The error object itself is the key, so a NetworkError that is not equal to the
                // stored one shows the dialog again.
                if (!Intrinsics.areEqual(networkError, lastDialogState)) {
                    lastDialogState = networkError;
                    DialogDelegate dialogDelegate5 = this.dialogDelegate;
                    AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
                        builder.setCancelable(false);
                    builder.setOnKeyListener(new SplashKeyListener(this));
                    builder.setTitle(R.string.splash_dialog_error_title);
                    builder.setMessage(R.string.network_unavailable_large);
                    builder.setPositiveButton(R.string.retry, new DialogClickListener(0, this));
                    builder.setNegativeButton(R.string.exit, new DialogClickListener(1, this));
                    Dialog dialog = builder.create();
                    Dialog shownDialog = dialogDelegate5.dialog;
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                    }
                    dialogDelegate5.dialog = dialog;
                    dialog.show();
                }
            } else if (!Intrinsics.areEqual(error, lastDialogState)) {
                lastDialogState = error;
                DialogDelegate dialogDelegate6 = this.dialogDelegate;
                AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
                builder.setCancelable(false);
                builder.setOnKeyListener(new SplashKeyListener(this));
                builder.setTitle(R.string.splash_dialog_error_title);
                builder.setMessage(R.string.something_went_wrong_large);
                builder.setPositiveButton(R.string.retry, new ClickHandler3(0, this));
                builder.setNegativeButton(R.string.exit, new ClickHandler3(1, this));
                Dialog dialog = builder.create();
                Dialog shownDialog = dialogDelegate6.dialog;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                dialogDelegate6.dialog = dialog;
                dialog.show();
            }
        } else if (availability != null) {
            throw new UnreachableStateException();
        }
    }

    @Override
    public SubscribableSource getDismissEvents() {
        return dismissEvents;
    }
    @Override
    public SubscribableSource getRetryEvents() {
        return retryEvents;
    }

    @Override
    public PresenterHolder<SplashViewModel> getPresenterProvider() {
        return viewModelHolder;
    }

    /**
     * Returns the view with this id from the current root view, caching each lookup for later
     * calls.
     */
    public View findCachedView(int index) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(index));
        if (view == null) {
            View rootView = this.rootView;
            // Before the root view exists, returns null without caching anything.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(index);
            // A null result from findViewById is stored too, but get then returns null, so the
            // lookup is retried on the next call.
            _$_findViewCache.put(Integer.valueOf(index), view);
        }
        return view;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Feeds the animation end into the stream that getAnimationEndEvents returns.
        animationEndEvents.emit(UnitValue.INSTANCE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    /**
     * registerForActivityResult is called during construction because AndroidX requires the
     * registration to happen before the fragment reaches the created state.
     */
    public SplashFragment() {
        layoutId = R.layout.screen_splash;
        this.viewModelHolder = TaxiUtils.createLazyProvider(this, new SplashViewModelFactory());
        this.resultLauncher = registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object it) {
                // The ActivityResult is not read: the callback re-reads availability from
                // dialogMessages and publishes it, or publishes null when onCreate has not set the
                // provider.
                ActivityResult result = (ActivityResult) it;
                SplashFragment fragment = SplashFragment.this;
                ValueSubject<ServicesAvailability> valueHolder = fragment.stateHolder;
                AvailabilityProvider dialogMessageSource = fragment.dialogMessages;
                valueHolder.setValue(dialogMessageSource != null ? dialogMessageSource.getAvailability() : null);
            }
        });
        this.dialogDelegate = new DialogDelegate(this);
        // Starts with null, and render shows no availability dialog until a value is set.
        this.stateHolder = new ValueSubject(null);
        this.dismissEvents = new EventSubjectImpl<>();
        this.retryEvents = new EventSubjectImpl<>();
        this.animationEndEvents = new EventSubjectImpl<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashFeature feature = viewModelHolder.get().getFeature();
        ProfileAction action = ProfileAction.START_STOP;
        // Binds the feature to this fragment's lifecycle with the START_STOP action and this as
        // the view.
        ModelMappersKt.bindLifecycle(feature, getLifecycle(), this, action);
        // init(this) runs before the permission check, and a location is requested only when
        // checkPermissions returns true.
        viewModelHolder.get().getLocationManager().init(this);
        LocationManager locationManager = viewModelHolder.get().getLocationManager();
        if (locationManager.checkPermissions()) {
            locationManager.getMyLocation();
        }
        // Each onCreate makes a new availability checker from the activity, stores it in
        // dialogMessages and publishes its availability.
        GoogleServicesAvailability it = new GoogleServicesAvailability(requireActivity());
        dialogMessages = it;
        stateHolder.setValue(it.availability);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view hierarchy; clearing them makes later
        // lookups read from the new root view.
        HashMap _$this_apply = _$_findViewCache;
        if (_$this_apply != null) {
            _$this_apply.clear();
        }
    }

    /**
     * Builds the view model: it resolves AppComponent through DependencyLocator and throws
     * IllegalStateException naming that class when it is missing.
     */
    private final class SplashViewModelFactory extends Lambda implements Function0<SplashViewModel> {
        SplashViewModelFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            final Application app = SplashFragment.this.requireActivity().getApplication();
            Object componentFactory = DependencyLocator.findDependency(SplashFragment.this, AppComponent.class, false);
            if (componentFactory == null) {
                String s = TextUtils2.concatClass("Dependency for class: ", AppComponent.class, " not found");
                throw new IllegalStateException(s.toString());
            }
            final AppComponent appComponent = (AppComponent) componentFactory;
            // The same LocationManager instance is passed both into SplashFeature and to
            // SplashViewModelImpl.
            final LocationManager locationManager = new LocationManager(app);
            return new SplashViewModelImpl(new SplashFeature(appComponent.authStorage(), new AppComponents(appComponent.profileStore(), appComponent.localConfigStore(), appComponent.environment(), appComponent.cancelReasonStore(), appComponent.bookingRepository(), appComponent.ratingOptionsStore(), appComponent.overlayStore(), appComponent.settings(), appComponent.historyMapper(), appComponent.authManager(), appComponent.httpClient(), appComponent.gson(), appComponent.authStorage(), appComponent.preferences().sharedPreferences), appComponent.router(), appComponent.localConfigStore(), locationManager, appComponent.settings()), locationManager);
        }
    }
}
