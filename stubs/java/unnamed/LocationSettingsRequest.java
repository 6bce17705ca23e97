// Stand-in for play-services-location's settings request as the location service's settings check
// sends it (LocationSettings is one).
package unnamed;

public interface LocationSettingsRequest extends LocationRequestData {
}
