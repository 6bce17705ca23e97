/*
 * Stand-in for Play services' client engine (play-services-base runs the real one): the service a
 * BaseServiceClient binds, as it builds it; only what the project's copies call.
 */
package unnamed;

public final class ConnectionSpec {
    public final String packageName;
    public final String action;
    public final int bindFlags;
    public final boolean dynamicLookup;

    public ConnectionSpec(String packageName, String action, int bindFlags, boolean dynamicLookup) {
        this.packageName = packageName;
        this.action = action;
        this.bindFlags = bindFlags;
        this.dynamicLookup = dynamicLookup;
    }
}
