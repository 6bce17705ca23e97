/*
 * Contract to start and stop location updates and to refresh the last known location.
 */
package unnamed;

public interface LocationSource {

  void startLocationUpdates(LocationEvents.Listener locationListener) throws Throwable;

  void stopLocationUpdates() throws Throwable;

  void updateLastKnownLocation() throws Throwable;

}
