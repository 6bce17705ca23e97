/*
 * Version policy that picks between a local and a remote module version and records both.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoader2 implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versions.a(context, str);
        int i = result.localVersion;
        // When the local version is 0, b is called with true instead of false, and its result
        // becomes the remote version.
        int b = i != 0 ? versions.b(context, str, false) : versions.b(context, str, true);
        result.remoteVersion = b;
        // Selection is 0 when both are 0, -1 when local is at least remote, and 1 otherwise. For
        // example, local 3 and remote 5 give 1.
        if (i == 0 && b == 0) {
            result.selection = 0;
            return result;
        } else if (i >= b) {
            result.selection = -1;
            return result;
        } else {
            result.selection = 1;
            return result;
        }
    }
}
