// Stand-in for gRPC's CallOptions as DeferredCallStream names it: the built CallOptions.
package unnamed;

public class CallSettings extends CallOptions {
}
