/*
 * Requests the device location and publishes the outcome through an observable state that starts
 * as null. requestLocation checks the location permissions. If they pass, it runs the provider's
 * location flow on a background scheduler, with result and error callbacks bound to this
 * controller. Without permission it publishes NoPermission. Subscription and disposal are
 * delegated to an internal job registry, so disposing the controller disposes that registry.
 */
package unnamed;

import android.app.Application;

public final class LocationController implements ObservableJobRegistry2 {
    public final Application application;
    public final ObservableValue<LocationState> resultState;
    public final LocationProvider locationSource;
    public final ObservableJobRegistry2 registry = new ObservableJobRegistry();

    public LocationController(Application application) {
        this.application = application;
        this.locationSource = new LocationProvider(application, null, null, null, 14);
        this.resultState = new DefaultObservableValue(null);
    }

    public final void requestLocation() {
        // hasPermissions is asked about both coarse and fine location; when the check fails,
        // NoPermission is published at once and no location is requested.
        if (TaxiUtils.hasPermissions(application, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            AsyncUtils.launch(this, new ScheduledFlow(locationSource.getLocation(), TaskSchedulers.background()), false, null, new OnLocationError(this), new OnLocationResult(this), 3, null);
        } else {
            resultState.setValue(LocationState.NoPermission.INSTANCE);
        }
    }

    @Override
    public boolean isDisposed() {
        return registry.isDisposed();
    }

    @Override
    public <T> Startable subscribeFlow(Flow<? extends T> flow, boolean flag, Function1<? super Startable, UnitValue> onSubscribe, Function1<? super Throwable, UnitValue> onError, Function1<? super T, UnitValue> onNext) {
        return registry.subscribeFlow(flow, flag, onSubscribe, onError, onNext);
    }

    @Override
    public void dispose() {
        registry.dispose();
    }

    @Override
    public Startable subscribeTask(Subscription subscription, boolean flag, Function1<? super Startable, UnitValue> onSubscribe, Function1<? super Throwable, UnitValue> onError, Function0<UnitValue> onComplete) {
        return registry.subscribeTask(subscription, flag, onSubscribe, onError, onComplete);
    }
}
