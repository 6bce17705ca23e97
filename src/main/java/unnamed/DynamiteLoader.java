/*
 * Version hooks for a DynamiteModule loading policy. The two-argument form returns the locally
 * bundled module version, and the three-argument form passes the flag through to DynamiteModule
 * and lets its LoadingException propagate.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoader implements DynamiteModule.VersionPolicy.zzb {
    @Override
    public final int zza(Context context, String moduleId) {
        return DynamiteModule.getLocalVersion(context, moduleId);
    }

    @Override
    public final int zza(Context context, String moduleId, boolean flag) throws DynamiteModule.LoadingException {
        return DynamiteModule.zza(context, moduleId, flag);
    }
}
