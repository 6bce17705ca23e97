// Stand-in for Play Core's service manager as the asset-pack client reads it: the bound service,
// null while none is bound (always here: this machine has no Play Store).
package unnamed;

public final class PackServiceManager {
    public volatile PackService service;
}
