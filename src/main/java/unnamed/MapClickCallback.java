package unnamed;

import android.os.IInterface;

/** The map click listener as the map holds it (a binder; call 1 carries the clicked LatLng). */
public interface MapClickCallback extends IInterface {
}
