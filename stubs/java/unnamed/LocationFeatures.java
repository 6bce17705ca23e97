// Stand-in for Play services location's feature list: no file names the location service's
// features, so the location client asks for none.
package unnamed;

public final class LocationFeatures {
    public static final VersionInfo[] FEATURES = new VersionInfo[0];

    private LocationFeatures() {
    }
}
