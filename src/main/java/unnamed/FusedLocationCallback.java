package unnamed;

import android.os.IInterface;

/** The fused location provider's result callback; no calls are made here. */
public interface FusedLocationCallback extends IInterface {
}
