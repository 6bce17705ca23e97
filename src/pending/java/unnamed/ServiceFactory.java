package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Unscoped factory: every get call asks all seven providers again and builds a new Poster.
 */
public final class ServiceFactory implements Provider2 {
    public final Provider2<Context> contextProvider;
    public final Provider2<LocalStore> localStoreProvider;
    public final Provider2<RemoteApi> remoteApiProvider;
    public final Provider2<ResponseParser> responseParserProvider;
    public final Provider2<Executor> executorProvider;
    public final Provider2<ResultProvider> resultProviderProvider;
    public final Provider2<ResultHandler> resultHandlerProvider;

    public ServiceFactory(
            final Provider2<Context> contextProvider,
            final Provider2<LocalStore> localStoreProvider,
            final Provider2<RemoteApi> remoteApiProvider,
            final Provider2<ResponseParser> responseParserProvider,
            final Provider2<Executor> executorProvider,
            final Provider2<ResultProvider> resultProviderProvider,
            final Provider2<ResultHandler> resultHandlerProvider) {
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
        // Providers are called in a fixed order, one per call.
        final Context context = contextProvider.get();
        final LocalStore localStore = localStoreProvider.get();
        final RemoteApi remoteApi = remoteApiProvider.get();
        final ResponseParser responseParser = responseParserProvider.get();
        final Executor callbackExecutor = executorProvider.get();
        final ResultProvider sysNow = resultProviderProvider.get();
        final ResultHandler errorMapper = resultHandlerProvider.get();
        // Argument order must match the Poster constructor. Several parameters are plain object
        // types, so reordering them could still compile.
        return new Poster(context, localStore, remoteApi, responseParser,
                callbackExecutor, sysNow, errorMapper);
    }
}
