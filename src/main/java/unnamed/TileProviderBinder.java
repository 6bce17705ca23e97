/*
 * Answers the maps module's tile requests over Binder by forwarding them to a TileProvider. The
 * constructor attaches this object under DESCRIPTOR, so a local query for that interface gets it
 * directly. onTransact serves code 1: it reads x, y and zoom, calls getTile, and writes the
 * result.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

/**
 * The binder through which the maps module asks a tile overlay's TileProvider for tiles
 * (ITileProviderDelegate: transaction 1 is getTile(x, y, zoom), answering a Tile or none).
 */
public final class TileProviderBinder extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.ITileProviderDelegate";

    public final TileProvider provider;

    public TileProviderBinder(TileProvider provider) {
        this.provider = provider;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public Tile getTile(int x, int y, int zoom) {
        return provider.getTile(x, y, zoom);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other transaction code goes to Binder's default handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Data not written for DESCRIPTOR's interface is rejected with a SecurityException.
        data.enforceInterface(DESCRIPTOR);
        Tile tile = getTile(data.readInt(), data.readInt(), data.readInt());
        reply.writeNoException();
        // A leading 0 means no tile; a 1 is followed by the tile's own parcel form.
        if (tile == null) {
            reply.writeInt(0);
        } else {
            reply.writeInt(1);
            tile.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
        return true;
    }

}
