/*
 * Provider that builds a Poster from seven injected providers. Each get resolves every provider
 * again and returns a new Poster, so nothing is cached in this class. Any per-instance or
 * singleton sharing depends on the providers passed in.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Executor;

public final class ServiceFactory implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<Map> localStoreProvider;
    public final Provider2<JobStore> remoteApiProvider;
    public final Provider2<ItemActionListener> responseParserProvider;
    public final Provider2<Executor> executorProvider;
    public final Provider2<ResultProvider> resultProviderProvider;
    public final Provider2<TimeSource> resultHandlerProvider;

    public ServiceFactory(
            final Provider2<Context> contextProvider,
            final Provider2<Map> localStoreProvider,
            final Provider2<JobStore> remoteApiProvider,
            final Provider2<ItemActionListener> responseParserProvider,
            final Provider2<Executor> executorProvider,
            final Provider2<ResultProvider> resultProviderProvider,
            final Provider2<TimeSource> resultHandlerProvider) {
        this.contextProvider = contextProvider;
        this.localStoreProvider = localStoreProvider;
        this.remoteApiProvider = remoteApiProvider;
        this.responseParserProvider = responseParserProvider;
        this.executorProvider = executorProvider;
        this.resultProviderProvider = resultProviderProvider;
        this.resultHandlerProvider = resultHandlerProvider;
    }

    @Override
    public Object get() {
        // The providers are resolved in declaration order. If one throws, the rest are not called
        // and no Poster is built.
        final Context context = contextProvider.get();
        final Map localStore = localStoreProvider.get();
        final JobStore remoteApi = remoteApiProvider.get();
        final ItemActionListener responseParser = responseParserProvider.get();
        final Executor callbackExecutor = executorProvider.get();
        final ResultProvider sysNow = resultProviderProvider.get();
        final TimeSource errorMapper = resultHandlerProvider.get();
        // The arguments are positional. The resultProviderProvider value goes in as sysNow and the
        // resultHandlerProvider value as errorMapper, so reordering them would pass the wrong
        // objects.
        return new Poster(context, localStore, remoteApi, responseParser,
                callbackExecutor, sysNow, errorMapper);
    }
}
