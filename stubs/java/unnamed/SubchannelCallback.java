// Stand-in for the callback gRPC's channel gives each subchannel's InternalSubchannel: it
// knows the subchannel it serves (inner), whose channel (inner.outer) drops it once terminated.
package unnamed;

public final class SubchannelCallback {
    public final ChannelImpl.TaskHolder inner;

    public SubchannelCallback(ChannelImpl.TaskHolder inner) {
        this.inner = inner;
    }
}
