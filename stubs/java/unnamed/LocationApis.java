/*
 * Stand-in for Play services' LocationServices, as far as LocationSubscriber reads it: the key of
 * the location API's client (the client itself is LocationServiceClient).
 */
package unnamed;

public final class LocationApis {
    public static final ServiceApi.ClientKey<LocationServiceClient> CLIENT_KEY = new ServiceApi.ClientKey<>();

    private LocationApis() {
    }
}
