package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Selects a dynamite module version, preferring the remote one and falling back to the local one.
 */
public final class DynamiteVersionLoader implements DynamiteModule.VersionPolicy {
    public DynamiteVersionLoader() {
        super();
    }

    /**
     * Selects a dynamite module version
     * @param context The application's context.
     * @param dynamiteModuleId The ID of the dynamite module to load.
     * @param latestModule Source of the local and remote versions of the module.
     */
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String dynamiteModuleId,
            DynamiteModule.VersionPolicy.IVersions latestModule) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult version = new DynamiteModule.VersionPolicy.SelectionResult();
        // Remote is queried first; a nonzero remote version selects it and leaves the local
        // version at 0.
        if ((version.remoteVersion = latestModule.getRemoteVersion(context, dynamiteModuleId, true)) != 0) {
            version.selection = 1;
        } else if ((version.localVersion = latestModule.getLocalVersion(context, dynamiteModuleId)) != 0) {
            version.selection = -1;
        }
        return version;
    }
}
