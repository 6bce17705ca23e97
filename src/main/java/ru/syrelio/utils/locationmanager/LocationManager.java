/*
 * Keeps two outputs: permissionState, which is re-emitted on every permission check, and
 * locationState, which receives a GeoPoint or null. handleLocationRequest either requests
 * permissions or runs subscribeToLocation. That settings check calls getMyLocation on success and
 * launches the resolution on a resolvable failure. Launchers and dialogs exist only between the
 * fragment's ON_CREATE and ON_DESTROY, and a permission request or resolution made outside that
 * window is stored and replayed in observeLifecycle. Subscriptions go through an
 * ObservableJobRegistry, so dispose() ends them.
 */
package ru.syrelio.utils.locationmanager;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

import com.vtaxi.app.R;

import ru.syrelio.utils.dialog.DialogDelegate;

import unnamed.SingleSubscribeRunner;
import unnamed.Rx;
import androidx.lifecycle.LifecycleEventObserver;
import unnamed.LocationUpdateListener;
import unnamed.Function1;
import unnamed.RationaleButtonListener;
import androidx.lifecycle.LifecycleOwner;
import unnamed.GeoPoint;
import unnamed.UnitValue;
import unnamed.DeferredSource;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.common.api.ResolvableApiException;
import unnamed.LocationManagerCallback;
import unnamed.ObservableSubscribeOn;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.Clock2;
import unnamed.DeviceLocationProvider;
import com.google.android.gms.location.FusedLocationProviderClient;
import unnamed.Schedulers;
import androidx.activity.result.IntentSenderRequest;
import com.google.android.gms.location.LocationServices;
import unnamed.Startable;
import unnamed.Function0;
import com.google.android.gms.common.api.Api;
import unnamed.ValueSubject;
import unnamed.SubscriptionScope;
import unnamed.TypedSupplier;
import unnamed.TaxiUtils;
import unnamed.ObservableJobRegistry;
import unnamed.CompletableAdapter;
import unnamed.Flow;
import unnamed.EventSubjectImpl;
import unnamed.Subscription;
import unnamed.FlowSource;
import unnamed.FunctionReference;
import unnamed.Lambda;
import androidx.lifecycle.Lifecycle;
import unnamed.AlertDialogBuilder;
import androidx.fragment.app.Fragment;

/*
 * Drives the location permission flow for a fragment and publishes the device location.
 */

public final class LocationManager implements SubscriptionScope {

  public final Application application;
  public DialogDelegate dialogDelegate;
  public Context context;
  public ActivityResultLauncher<Intent> settingsLauncher;
  public ActivityResultLauncher<String[]> permissionLauncher;
  public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;
  /**
   * Set when requestPermissions runs with no launcher; observeLifecycle launches the request and
   * clears it.
   */
  public boolean permissionRequestPending;
  /**
   * The latest resolvable settings failure waiting for a launcher; a newer one overwrites it, and
   * observeLifecycle launches it once.
   */
  public ResolvableApiException pendingResolution;
  public Boolean pendingForceRequest;

  /**
   * Every SubscriptionScope method of this class forwards here.
   */
  public final SubscriptionScope unsubscriber = new ObservableJobRegistry();

  public final ValueSubject<Boolean> permissionState;
  public final TypedSupplier<GeoPoint> locationState;

  public static final String[] permissions = {
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION
  };

  public final DeviceLocationProvider locationSource;

  public LocationManager(Application application) {
    this.application = application;
    // Seeded with the permission state at construction; Arrays.copyOf hands the check a copy, so
    // the static array is not passed out.
    permissionState = new ValueSubject<>(
        TaxiUtils.hasPermissions(application, Arrays.copyOf(permissions, permissions.length))
    );
    locationState = new EventSubjectImpl();
    locationSource = new DeviceLocationProvider(application);
  }

  public final boolean checkPermissions() {
    boolean result = TaxiUtils.hasPermissions(application, Arrays.copyOf(permissions, permissions.length));
    // Emits on every call, even when the result has not changed.
    permissionState.emit(result);
    return result;
  }

  /**
   * With permissions granted, the location flow starts at once; otherwise forceRequest is stored
   * and permissions are requested, or queued if no launcher exists yet.
   */
  public final void handleLocationRequest(boolean forceRequest) {
    if (checkPermissions()) {
      subscribeToLocation();
    } else {
      pendingForceRequest = forceRequest;
      requestPermissions();
    }
  }

  public final void init(final Fragment topicFragment) {
    topicFragment.getLifecycle().addObserver(new LifecycleEventObserver() {
      @Override
      public final void onStateChanged(LifecycleOwner owner, @NotNull Lifecycle.Event event) {
        // These are Lifecycle.Event ordinals: 0 is ON_CREATE and 5 is ON_DESTROY; other events are
        // ignored.
        switch (event.ordinal()) {
          case 0:
            observeLifecycle(topicFragment);
            break;
          case 5:
            // Drops the fragment-bound references; until the next ON_CREATE, requestPermissions
            // queues instead of launching, a resolution is stored, and showRationaleDialog does
            // nothing.
            dialogDelegate = null;
            context = null;
            settingsLauncher = null;
            permissionLauncher = null;
            intentSenderLauncher = null;
            break;
        }
      }
    });
  }

  private void observeLifecycle(Fragment owner) {
    LocationUpdateListener permissionCallback = new LocationUpdateListener<>(this, owner);
    // This local locationSource is the callback for intent-sender results, not the location
    // provider field.
    LocationManagerCallback locationSource = new LocationManagerCallback<>(0, this);
    LocationManagerCallback settingsCallback = new LocationManagerCallback<>(1, this);

    // Registered during ON_CREATE, before the fragment is started, as registerForActivityResult
    // requires.
    ActivityResultLauncher<String[]> permissionLauncher = owner.registerForActivityResult(
        new ActivityResultContracts.RequestMultiplePermissions(),
        permissionCallback
    );
    ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = owner.registerForActivityResult(
        new ActivityResultContracts.StartIntentSenderForResult(),
        locationSource
    );

    dialogDelegate = new DialogDelegate(owner);
    // The fragment is attached at ON_CREATE, so requireContext() returns rather than throws.
    context = owner.requireContext();
    settingsLauncher = owner.registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        settingsCallback
    );
    this.permissionLauncher = permissionLauncher;
    this.intentSenderLauncher = intentSenderLauncher;

    // Replays a request queued while no launcher existed; the flag is cleared first so the request
    // runs once.
    if (permissionRequestPending) {
      permissionRequestPending = false;
      permissionLauncher.launch(permissions, null);
    }

    // The stored resolution is taken and cleared before launching, so the same IntentSender is
    // launched once.
    if (pendingResolution != null) {
      ResolvableApiException ex = pendingResolution;
      pendingResolution = null;
      IntentSender s = ex.getResolution().getIntentSender();
      intentSenderLauncher.launch(new IntentSenderRequest.Builder(s).build(), null);
    }
  }

  public final void requestPermissions() {
    if (permissionLauncher != null) {
      permissionLauncher.launch(permissions, null);
    } else {
      permissionRequestPending = true;
    }
  }

  public final void subscribeToLocation() {
    // Runs the settings check as a completable: the fourth argument handles its error, and the
    // fifth (getMyLocation) runs when it completes.
    Flow<?> settingsCheck = locationSource.checkLocationSettings();
    subscribeCompletable(
        new CompletableAdapter(settingsCheck), false, null, new ResolutionHandler(),
        new MyLocationRetry(this)
    );
  }

  public final void showRationaleDialog(final boolean forceRequest) {
    DialogDelegate delegate = this.dialogDelegate;
    Context context = this.context;
    // Both are null before ON_CREATE and after ON_DESTROY, so no dialog is built then.
    if (delegate != null && context != null) {
      AlertDialogBuilder builder = new AlertDialogBuilder(context);
      builder.setTitle(R.string.application_name);
      builder.setMessage(R.string.permission_rationale_dialog_location_description);
      builder.setPositiveButton(R.string.go_on, new RationaleButtonListener(this, forceRequest, context));
      Dialog result = builder.create();

      // Does the same steps as DialogDelegate.setDialog, inline: dismiss the current dialog, store
      // the new one, show it.
      Dialog current = delegate.dialog;
      if (current != null)
        current.dismiss();
      delegate.dialog = result;
      result.show();
    }
  }

  public final void getMyLocation() {
    // The last location is read lazily when subscribed, and the read is subscribed on the
    // background scheduler; the result goes to LocationResultHandler.
    DeferredSource deferred = new DeferredSource(new LocationFlowSource());
    Clock2 scheduler = Schedulers.background();
    Rx.subscribeWith(this, new ObservableSubscribeOn(deferred, scheduler), false, null, null, new LocationResultHandler(), 7, null);
  }

  @Override
  public boolean isDisposed() {
    return unsubscriber.isDisposed();
  }

  @Override
  public <T> Startable subscribe(@NotNull Flow<? extends T> source, boolean quality, Function1<? super Startable, UnitValue> function1, Function1<? super Throwable, UnitValue> function0, Function1<? super T, UnitValue> function2) {
    return unsubscriber.subscribe(source, quality, function1, function0, function2);
  }

  @Override
  public void dispose() {
    unsubscriber.dispose();
  }

  @Override
  public Startable subscribeCompletable(Subscription completable, boolean quality, Function1<? super Startable, UnitValue> function1, Function1<? super Throwable, UnitValue> function0, Function0<UnitValue> onComplete) {
    return unsubscriber.subscribeCompletable(completable, quality, function1, function0, onComplete);
  }

  private final class MyLocationRetry extends FunctionReference implements Function0<UnitValue> {
    /**
     * A function reference bound to this manager; invoking it calls getMyLocation and returns
     * Unit.
     */
    MyLocationRetry(LocationManager manager) {
      super(0, manager, LocationManager.class, "getMyLocation", "getMyLocation()V", 0);
    }

    @Override
    public Object invoke() {
      ((LocationManager) receiver).getMyLocation();
      return UnitValue.INSTANCE;
    }
  }

  private final class LocationFlowSource extends Lambda implements Function0<Flow<? extends Location>> {
    LocationFlowSource() {
      super(0);
    }

    @Override
    public Object invoke() {
      // The client is built from the provider's context rather than the fragment-bound context
      // field, which is null after ON_DESTROY.
      Context context = LocationManager.this.locationSource.getContext();
      Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
      // Where Play services are missing (this host) the phone's own last position answers, as for the driver.
      if (!locationSource.getPlayServicesAvailable()) return new FlowSource(new SingleSubscribeRunner(locationSource.platformLastLocation()));
      // Last known location from the fused provider, wrapped as a single-value flow; it can be
      // null, which LocationResultHandler passes on.
      com.google.android.gms.tasks.Task<Location> task = new FusedLocationProviderClient(context).getLastLocation();
      return new FlowSource(new SingleSubscribeRunner(task));
    }
  }

  private final class ResolutionHandler extends Lambda implements Function1<Throwable, UnitValue> {
    ResolutionHandler() {
      super(1);
    }

    @Override
    public Object invoke(@org.jetbrains.annotations.Nullable Object o) {
      Throwable throwable = (Throwable) o;
      // Only resolvable failures are acted on; any other error is swallowed and the location flow
      // ends there.
      if (throwable instanceof ResolvableApiException) {
        LocationManager manager = LocationManager.this;
        ResolvableApiException resolution = (ResolvableApiException) throwable;
        if (manager.intentSenderLauncher != null) {
          IntentSender s = resolution.getResolution().getIntentSender();
          ActivityResultLauncher<IntentSenderRequest> launcher = manager.intentSenderLauncher;
          launcher.launch(new IntentSenderRequest.Builder(s).build(), null);
        } else {
          // Without a launcher (before ON_CREATE or after ON_DESTROY), the resolution is stored
          // for observeLifecycle to launch.
          manager.pendingResolution = resolution;
        }
      }
      return UnitValue.INSTANCE;
    }
  }

  private final class LocationResultHandler extends Lambda implements Function1<Location, UnitValue> {
    LocationResultHandler() {
      super(1);
    }

    @Override
    public Object invoke(@org.jetbrains.annotations.Nullable Object o) {
      Location value = (Location) o;
      // A null location is emitted as null rather than skipped; e.g. latitude 55.75, longitude
      // 37.62 becomes GeoPoint(55.75, 37.62).
      locationState.emit(value != null ? new GeoPoint(value.getLatitude(), value.getLongitude()) : null);
      return UnitValue.INSTANCE;
    }
  }
}
