// Stand-in for the listener gRPC's InternalSubchannel wraps around each call's stream listener:
// DelegatingCallListener forwards each callback to it, val$a.
package unnamed;

public final class SubchannelStreamListener extends DelegatingCallListener {
    public final ClientStreamListener val$a;

    public SubchannelStreamListener(ClientStreamListener delegate) {
        this.val$a = delegate;
    }
}
