/*
 * Builds a Worker from four injected providers, asking each provider for its value on every get
 * call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class WorkerFactory implements Provider2 {
    public final Provider2<Executor> executorProvider;
    public final Provider2<JobStore> taskQueueProvider;
    public final Provider2<ItemActionListener> listenerProvider;
    public final Provider2<ResultProvider> resultProvider;

    @Override
    public Object get() {
        // Arguments go in executor, job store, listener, result order, with each provider's get
        // called once, so every Worker gets whatever those providers return at that moment.
        return new Worker(this.executorProvider.get(), this.taskQueueProvider.get(), this.listenerProvider.get(), this.resultProvider.get());
    }

    public WorkerFactory(Provider2<Executor> provider2, Provider2<JobStore> provider22, Provider2<ItemActionListener> provider23, Provider2<ResultProvider> provider24) {
        this.executorProvider = provider2;
        this.taskQueueProvider = provider22;
        this.listenerProvider = provider23;
        this.resultProvider = provider24;
    }
}
