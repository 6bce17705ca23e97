package unnamed;

import android.os.IInterface;

/**
 * The binder through which the asset module service answers AssetModuleService's calls;
 * AssetModuleProxy sends it as a strong binder.
 */
public interface AssetPackCallback extends IInterface {
}
