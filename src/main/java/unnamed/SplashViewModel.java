package unnamed;

import ru.syrelio.utils.locationmanager.LocationManager;

/** What the splash screen keeps for its scope: its feature and the location manager they share. */
public interface SplashViewModel {
    SplashFeature getFeature();

    LocationManager getLocationManager();
}
