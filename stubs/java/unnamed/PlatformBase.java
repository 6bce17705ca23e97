// Stand-in for gRPC's ManagedChannelProvider as AndroidPlatformProvider extends it: a provider of
// channel builders, with its availability and its level among the providers found.
package unnamed;

public abstract class PlatformBase {
    /** A builder of a channel to the target. */
    public abstract TimedBuilder create(String target);

    public abstract boolean isAvailable();

    /** The higher level wins among available providers. */
    public abstract int getPlatformLevel();
}
