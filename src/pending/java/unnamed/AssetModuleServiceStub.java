package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetModuleServiceStub extends yp2 implements cq2 {

    /**
     * A null binder gives null. An in-process interface is returned directly, and any other binder
     * is wrapped in aq2.
     */
    public static cq2 asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        return local instanceof cq2
            ? (cq2) local
            : new aq2(binder);
    }

    protected AssetModuleServiceStub() {
        super(null);
    }
}
