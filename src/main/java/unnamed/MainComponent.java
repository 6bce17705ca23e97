/*
 * Dependency interface that combines several capability interfaces and exposes the store, the
 * location manager and the navigation event channel.
 */
package unnamed;

import ru.syrelio.utils.locationmanager.LocationManager;

public interface MainComponent
    extends Stateful,
        Trackable,
        Listenable,
        TrainingRideResultDependency,
        Startable {

  ReducerStore getStore();

  LocationManager getLocationManager();

  EventChannel getNavigator();

}
