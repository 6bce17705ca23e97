package unnamed;

import android.os.IInterface;

/** Play services' binder listener that IDataService.attachListener hands to the remote side. */
public interface MapListener extends IInterface {
}
