package unnamed;

import android.os.IInterface;

/** A helper object of the maps module, handed out by MapCreator; no calls are made on it here. */
public interface BitmapDescriptorFactoryDelegate extends IInterface {
}
