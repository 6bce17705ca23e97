package unnamed;

import android.os.IInterface;

/** Told of device orientation changes by the location service; no calls are made here. */
public interface IDeviceOrientationListener extends IInterface {
}
