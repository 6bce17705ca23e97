/*
 * Provider whose get builds a new PackStorage on every call from six injected providers. The path,
 * scheduler, state store, context and version cache are all resolved eagerly. The executor
 * provider is not resolved; it is passed on wrapped by ProviderUtils.lazy. The storage directory
 * comes from the app's external files directory. No instance is cached, so each get call returns a
 * separate PackStorage.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;

public final class FileStorageFactory
        implements Provider3 {

    public final Provider3<String> pathProvider;
    public final Provider3<PackScheduler> configProvider;
    public final Provider3<PackStateStore> settingsProvider;
    public final Provider3<Context> contextProvider;
    public final Provider3<AppVersionCache> dataProvider;
    public final Provider3<Executor> executorProvider;

    public FileStorageFactory(final Provider3<String> pathProvider,
                              final Provider3<PackScheduler> configProvider,
                              final Provider3<PackStateStore> settingsProvider,
                              final Provider3<Context> contextProvider,
                              final Provider3<AppVersionCache> dataProvider,
                              final Provider3<Executor> executorProvider) {
        this.pathProvider = pathProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        final String path = pathProvider.get();
        final PackScheduler config = configProvider.get();
        final PackStateStore settings = settingsProvider.get();
        // The context provider is cast to ContextProvider, so injecting any other Provider3
        // implementation makes get throw ClassCastException.
        final Context context = ((ContextProvider) contextProvider).get();
        final AppVersionCache data = dataProvider.get();
        final ProviderValue executor = ProviderUtils.lazy(executorProvider);
        final Object shared = PackStorage.SHARED;

        // storage lives in the external files dir, or in a subfolder of it when a path is given
        File file;
        // getExternalFilesDir can return null when external storage is unavailable. In that case
        // new File(null, path) resolves the path as a plain relative path, and with no path the
        // else branch passes null to PackStorage. Example: path "packs" gives the packs folder
        // inside the external files directory.
        if (path != null) {
            File externalFilesDir = context.getExternalFilesDir(null);
            file = new File(externalFilesDir, path);
        } else {
            file = context.getExternalFilesDir(null);
        }
        return new PackStorage(file, config, settings, context, data, executor);
    }
}
