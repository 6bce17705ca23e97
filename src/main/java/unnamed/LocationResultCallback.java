package unnamed;

import android.os.IInterface;

/** Play services' location binder callback that the service sends location results to. */
public interface LocationResultCallback extends IInterface {
}
