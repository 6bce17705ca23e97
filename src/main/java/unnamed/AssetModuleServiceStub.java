package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AssetModuleServiceStub extends BinderStub implements AssetModuleService {

    /**
     * A null binder gives null. An in-process interface is returned directly, and any other binder
     * is wrapped in AssetModuleProxy.
     */
    public static AssetModuleService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        return local instanceof AssetModuleService
            ? (AssetModuleService) local
            : new AssetModuleProxy(binder);
    }

    protected AssetModuleServiceStub() {
        super(null);
    }
}
