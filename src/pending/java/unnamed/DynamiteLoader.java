package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Each method passes its arguments unchanged to the matching static call on DynamiteModule.
 */
public final class DynamiteLoader implements DynamiteModule.b.a {
    @Override
    public final int a(Context context, String moduleId) {
        return DynamiteModule.a(context, moduleId);
    }

    @Override
    public final int b(Context context, String moduleId, boolean flag) throws DynamiteModule.a {
        return DynamiteModule.d(context, moduleId, flag);
    }
}
