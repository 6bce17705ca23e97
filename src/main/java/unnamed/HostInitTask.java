/*
 * Runnable that first calls prepare on the stored transport, then submits a HostReadyTask for the
 * stored host to the default worker pool and keeps the returned handle in the host's task field.
 */
package unnamed;

import java.util.Objects;

public final class HostInitTask implements Runnable {
    public final BindingHost host;
    public final BaseTransport startSignal;

    public HostInitTask(BindingHost bindingHost, BaseTransport baseTransport) {
        this.host = bindingHost;
        this.startSignal = baseTransport;
    }

    @Override
    public final void run() {
        BindingHost bindingHost = this.host;
        this.startSignal.prepare();
        Objects.requireNonNull(bindingHost);
        bindingHost.task = ParcelUtils.submit(WorkerPools.DEFAULT, new HostReadyTask(bindingHost));
    }
}
