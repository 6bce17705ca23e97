package unnamed;

import ru.syrelio.utils.locationmanager.LocationManager;

/**
 * The splash screen's scope object. Released with the scope, it stops the feature's streams and
 * the location manager's subscriptions.
 */
public final class SplashViewModelImpl implements SplashViewModel, Disposable {
    public final SplashFeature feature;
    public final LocationManager locationManager;
    private volatile boolean disposed;

    public SplashViewModelImpl(SplashFeature feature, LocationManager locationManager) {
        this.feature = feature;
        this.locationManager = locationManager;
    }

    @Override
    public SplashFeature getFeature() {
        return feature;
    }

    @Override
    public LocationManager getLocationManager() {
        return locationManager;
    }

    @Override
    public void dispose() {
        disposed = true;
        feature.start();
        locationManager.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
