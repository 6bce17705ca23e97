// Stand-in for Firestore's channel start (GrpcCallProvider.initChannelTask's work): builds the
// host's channel to its target and has the host watch it.
package unnamed;

import java.util.concurrent.Callable;

public final class HostReadyTask implements Callable<BaseTransport> {
    public final BindingHost host;

    public HostReadyTask(BindingHost host) {
        this.host = host;
    }

    @Override
    public BaseTransport call() {
        BaseTransport channel = TimedBuilderFactory.forTarget(host.target).build();
        new BindTask(host, channel).run();
        return channel;
    }
}
